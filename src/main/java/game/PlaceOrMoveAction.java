package game;

public final class PlaceOrMoveAction implements Callback {

    private InventoryScreen game;

    PlaceOrMoveAction(InventoryScreen game) {
        this.game = game;
    }

    @Override
	public final void perform() {
        // Mode 1 sends a move from selectedSlot to cursor. Mode 2 sends a place. Other modes send
        // nothing.
        if (this.game.mode2 == 1) {
            RequestSender.getInstance().sendMove((short) this.game.selectedSlot, (short) this.game.cursor);
            return;
        }
        if (this.game.mode2 == 2) {
            RequestSender.getInstance().sendPlace((short) this.game.selectedSlot, (short) this.game.cursor);
        }
    }
}
