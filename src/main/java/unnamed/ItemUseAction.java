package unnamed;

public final class ItemUseAction implements Callback {
    private ItemMenu owner;

    ItemUseAction(ItemMenu pPopup) {
        owner = pPopup;
    }

    public final void run() {
        // With no pending item, it only asks the server. Nothing is used until one exists.
        if (PlayerData.getInstance().pendingItem == null) {
            ServerApi.getInstance().requestPendingItem();
        } else {
            owner.panel.owner.useItem(PlayerData.getInstance().pendingItem);
        }
    }
}
