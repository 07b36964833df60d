package unnamed;

public final class VisitFriendAction implements Callback {
    private BuildFriendListAction parent;
    private final InventoryItem friend;

    VisitFriendAction(BuildFriendListAction pParent, InventoryItem pFriend) {
        parent = pParent;
        friend = pFriend;
    }

    public final void run() {
        // Applies item id to plot selection[0]. onItemApplied follows straight after, with the
        // same id.
        ServerApi.getInstance().applyItem(ViewState.mode == 0, parent.garden.selection[0], friend.id);
        GardenScreen.onItemApplied(parent.garden, friend.id);
    }
}
