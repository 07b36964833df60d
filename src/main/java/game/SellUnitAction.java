/*
 * For a filled slot under the cursor, this sets editMode 3, resets selectedSlot to -1 and sends a
 * store request for the cursor index through Navigator.
 */
package game;

public final class SellUnitAction implements Callback {

    private InventoryScreen screen;

    SellUnitAction(InventoryScreen screen) {
        this.screen = screen;
    }

    @Override
	public final void execute() {
        if (this.screen.selectedIndex < this.screen.itemCount && this.screen.items[this.screen.selectedIndex].id >= 0) {
            this.screen.editMode = 3;
            this.screen.selectedSlot = -1;
            Navigator.getInstance().sendStore((short) this.screen.selectedIndex);
        }
    }
}
