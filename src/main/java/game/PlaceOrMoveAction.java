/*
 * Sends a request through Navigator based on editMode. Mode 1 sends a move from selectedSlot to
 * selectedIndex, and mode 2 sends a place with the same pair, both cast to short. Other modes send
 * nothing.
 */
package game;

public final class PlaceOrMoveAction implements Callback {

    private InventoryScreen screen;

    PlaceOrMoveAction(InventoryScreen screen) {
        this.screen = screen;
    }

    @Override
	public final void execute() {
        if (this.screen.editMode == 1) {
            Navigator.getInstance().sendMove((short) this.screen.selectedSlot, (short) this.screen.selectedIndex);
            return;
        }
        if (this.screen.editMode == 2) {
            Navigator.getInstance().sendPlace((short) this.screen.selectedSlot, (short) this.screen.selectedIndex);
        }
    }
}
