/*
 * Closes the list, then opens the invite manager on the current scene for the selected friend.
 */
package game;

import selrivo.main.GameCanvas;

public final class OpenInboxAction implements Callback {
    public OpenInboxAction(Callback menu) {
    }

    public final void execute() {
        ListMenu.getInstance().close();
        FriendEntry entry;
        // The selection is read after closing. A null entry opens nothing.
        if ((entry = (FriendEntry) ListMenu.getInstance().selectedItem()) != null) {
            InviteManager.getInstance().setTarget(entry.id, entry.caption, entry.rank);
            InviteManager.getInstance().open(GameCanvas.currentScene);
        }
    }
}
