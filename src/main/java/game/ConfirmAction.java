package game;

public final class ConfirmAction implements Callback {

    private InventoryScreen game;

    ConfirmAction(InventoryScreen game) {
        this.game = game;
    }

    @Override
	public final void execute() {
        // In mode 2, resets, clears the mode, cancels, then redraws the item under the cursor.
        if (this.game.editMode == 2) {
            InventoryScreen.openPopup(this.game);
            this.game.editMode = 0;
            this.game.cancelAction();
            this.game.items[this.game.selectedIndex].refresh();
            return;
        }
        if (this.game.editMode == 1) {
            this.game.confirmAction();
            return;
        }
        // Any mode other than 1 or 2, including 3, opens the menu.
        InventoryScreen.applySlotMenu(this.game);
    }
}
