package game;

import selrivo.main.GameCanvas;

public final class RemoveFriendAction implements Callback {
    RemoveFriendAction(FarmScreen screen) {
    }

    public final void execute() {
        // Uses the current list selection, and does nothing without one; the wait banner follows
        // the request.
        MapEntity entry = ListMenu.getInstance().selectedItem();
        if (entry != null) {
            Navigator.getInstance().removeFriend(entry.id);
            GameCanvas.showInfo("Xin chờ");
        }
    }
}
