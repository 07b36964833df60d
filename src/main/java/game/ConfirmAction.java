package game;

public final class ConfirmAction implements Callback {

    private InventoryScreen game;

    ConfirmAction(InventoryScreen game) {
        this.game = game;
    }

    @Override
	public final void perform() {
        // In mode 2, resets, clears the mode, cancels, then redraws the item under the cursor.
        if (this.game.mode2 == 2) {
            InventoryScreen.reset(this.game);
            this.game.mode2 = 0;
            this.game.cancelAction();
            this.game.items[this.game.cursor].refresh();
            return;
        }
        if (this.game.mode2 == 1) {
            this.game.confirmAction();
            return;
        }
        // Any mode other than 1 or 2, including 3, opens the menu.
        InventoryScreen.openMenu(this.game);
    }
}
