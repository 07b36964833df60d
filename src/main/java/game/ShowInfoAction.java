/*
 * Opens the invite manager for the selected friend when the list has entries.
 */
package game;

import selrivo.main.GameCanvas;

public final class ShowInfoAction implements Callback {
    ShowInfoAction(FarmScreen screen) {
    }

    public final void execute() {
        // An empty list does nothing at all. With entries, the list closes and a null selection
        // shows a message instead.
        if (ListMenu.getInstance().itemCount() > 0) {
            ListMenu.getInstance().close();
            FriendEntry entry;
            if ((entry = (FriendEntry) ListMenu.getInstance().selectedItem()) != null) {
                InviteManager.getInstance().setTarget(entry.id, entry.caption, entry.rank);
                InviteManager.getInstance().open(GameCanvas.currentScene);
            } else {
                GameCanvas.showMessage("Không có thông tin");
            }
        }

    }
}
