/*
 * Chooses what the confirm button does from editMode. In mode 2 it opens the popup, returns to
 * mode 0, cancels and refreshes the selected item. In mode 1 it confirms, and any other mode
 * applies the slot menu.
 */
package game;

public final class ConfirmAction implements Callback {

    private InventoryScreen screen;

    ConfirmAction(InventoryScreen screen) {
        this.screen = screen;
    }

    @Override
	public final void execute() {
        if (this.screen.editMode == 2) {
            InventoryScreen.openPopup(this.screen);
            this.screen.editMode = 0;
            this.screen.cancelAction();
            this.screen.items[this.screen.selectedIndex].refresh();
            return;
        }
        if (this.screen.editMode == 1) {
            this.screen.confirmAction();
            return;
        }
        InventoryScreen.applySlotMenu(this.screen);
    }
}
