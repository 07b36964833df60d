package game;

public final class OpenInboxAction implements Callback {
    OpenInboxAction(FriendMenuAction menu) {
    }

    public final void perform() {
        // Closes the list before reading its selection; no selection opens nothing.
        ListMenu.getInstance().close();
        FriendEntry entry;
        if ((entry = (FriendEntry) ListMenu.getInstance().selectedItem()) != null) {
            ChatManager.getInstance().openChat(entry);
        }
    }
}
