package game;

import selrivo.main.GameCanvas;

public final class FindTableTask implements Action {
    private MenuOpenTask owner;

    FindTableTask(MenuOpenTask owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameCanvas.showMessage("Th\u1ebf Gi\u1edbi Game Di \u0110\u1ed9ng \n www.mobile-games.example ");

        // Works like the update entry, but opens the table search with the menu's room.
        Navigator.getInstance().findTable(this.owner.owner.room);
    }
}
