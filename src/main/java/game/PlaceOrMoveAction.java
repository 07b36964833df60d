package game;

public final class PlaceOrMoveAction implements Callback {

    private InventoryScreen game;

    PlaceOrMoveAction(InventoryScreen game) {
        this.game = game;
    }

    @Override
	public final void execute() {
        // Mode 1 sends a move from selectedSlot to cursor. Mode 2 sends a place. Other modes send
        // nothing.
        if (this.game.editMode == 1) {
            Navigator.getInstance().sendMove((short) this.game.selectedSlot, (short) this.game.selectedIndex);
            return;
        }
        if (this.game.editMode == 2) {
            Navigator.getInstance().sendPlace((short) this.game.selectedSlot, (short) this.game.selectedIndex);
        }
    }
}
