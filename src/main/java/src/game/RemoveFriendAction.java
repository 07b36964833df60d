package game;

import selrivo.main.GameCanvas;

public final class RemoveFriendAction implements Callback {
    RemoveFriendAction(FarmScreen screen) {
    }

    public final void execute() {
        // Uses the current list selection; the wait banner follows the request.
        MapEntity entry = ListMenu.getInstance().selectedItem();
        Navigator.getInstance().removeFriend(entry.id);
        GameCanvas.showInfo("Xin chờ");
    }
}
