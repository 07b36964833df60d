package game;

public final class CloseListAction implements Callback {
    CloseListAction(FriendMenuAction menu) {
    }

    public final void perform() {
        // Closing the list always triggers a SyncManager flush afterwards.
        ListMenu.getInstance().close();
        SyncManager.getInstance().flush();
    }
}
