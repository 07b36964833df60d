package game;

import selrivo.main.GameCanvas;

public final class LogoutAction implements Callback {
    LogoutAction(AttackWarning warning) {
    }

    public final void execute() {
        // Resets the board type to -1 before the garden menu opens again.
        ScrollingBoard.boardType = -1;
        GardenMenu.getInstance().reopen();
        GameCanvas.closeDialog();
    }
}
