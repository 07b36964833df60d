package game;

public final class CloseListAction implements Callback {
    public CloseListAction(Callback menu) {
    }

    public final void execute() {
        // Closing the list always triggers a SyncManager flush afterwards.
        ListMenu.getInstance().close();
        Navigator.getInstance().requestFriendLists();
    }
}
