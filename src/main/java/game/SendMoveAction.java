package game;

import selrivo.main.GameCanvas;

public final class SendMoveAction implements Callback {
    private final boolean mainBoard;
    private final short slot;

    SendMoveAction(MessageHandler handler, boolean mainBoard, short slot) {
        // the mainBoard argument is ignored; moves are always sent for the main board
        this.mainBoard = true;
        this.slot = slot;
    }

    public final void execute() {
        // Sends a move with fixed 1 and -1 arguments; only slot varies per instance.
        Navigator.getInstance().sendMove(this.mainBoard, 1, this.slot, -1);
        GameCanvas.closeDialog();
    }
}
