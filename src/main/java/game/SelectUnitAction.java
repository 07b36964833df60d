package game;

public final class SelectUnitAction implements Callback {

    private InventoryScreen game;

    SelectUnitAction(InventoryScreen game) {
        this.game = game;
    }

    @Override
	public final void execute() {
        // Uses the same slot check as destroy and sell.
        if (this.game.selectedIndex < this.game.itemCount && this.game.items[this.game.selectedIndex].id >= 0) {
            // Mode 1 is what makes PlaceOrMoveAction send a move. The slot is marked before
            // beginMove runs.
            this.game.editMode = 1;
            this.game.selectedSlot = this.game.selectedIndex;
            this.game.items[this.game.selectedSlot].selected = true;
            InventoryScreen.applyActionMenu(this.game);
        }
    }
}
