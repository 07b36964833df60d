package game;

public final class CloseListAction implements Callback {
    public CloseListAction(Callback menu) {
    }

    public final void execute() {
        // Closing the list is always followed by a request for the friend lists (the search).
        ListMenu.getInstance().close();
        Navigator.getInstance().requestFriendLists();
    }
}
