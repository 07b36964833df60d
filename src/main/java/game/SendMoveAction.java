package game;

import selrivo.main.GameCanvas;

public final class SendMoveAction implements Callback {
    private final boolean confirm;
    private final short slot;

    SendMoveAction(MessageHandler game, boolean confirm, short slot) {
        // the flag argument is ignored; moves are always sent confirmed
        this.confirm = true;
        this.slot = slot;
    }

    public final void execute() {
        // Sends a move with fixed 1 and -1 arguments; only slot varies per instance.
        Navigator.getInstance().sendMove(this.confirm, 1, this.slot, -1);
        GameCanvas.closeDialog();
    }
}
