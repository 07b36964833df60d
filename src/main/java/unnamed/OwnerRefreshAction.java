package unnamed;

public final class OwnerRefreshAction implements Callback {
    private ItemPanel owner;

    OwnerRefreshAction(ItemPanel pPopup) {
        owner = pPopup;
    }

    public final void run() {
        // Refreshes the panel's owner, not the panel, so owner must be set.
        owner.owner.refresh();
    }
}
