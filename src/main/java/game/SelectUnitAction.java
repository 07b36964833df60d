/*
 * Starts move mode only when the cursor is on a filled slot, meaning its index is below itemCount
 * and its id is non-negative. It then sets editMode 1, stores the slot in selectedSlot, marks it
 * selected and switches to the action menu.
 */
package game;

public final class SelectUnitAction implements Callback {

    private InventoryScreen screen;

    SelectUnitAction(InventoryScreen screen) {
        this.screen = screen;
    }

    @Override
	public final void execute() {
        if (this.screen.selectedIndex < this.screen.itemCount && this.screen.items[this.screen.selectedIndex].id >= 0) {
            this.screen.editMode = 1;
            this.screen.selectedSlot = this.screen.selectedIndex;
            this.screen.items[this.screen.selectedSlot].selected = true;
            InventoryScreen.applyActionMenu(this.screen);
        }
    }
}
