package game;

import selrivo.main.GameCanvas;

public final class UpdateInfoTask implements Action {
    private MenuOpenTask owner;

    UpdateInfoTask(MenuOpenTask owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameCanvas.showMessage("Th\u1ebf Gi\u1edbi Game Di \u0110\u1ed9ng \n www.mobile-games.example ");

        // The message is shown before navigating; the room is read from the menu that owns the
        // opening task.
        Navigator.getInstance().requestTables(this.owner.owner.room);
    }
}
