/*
 * When the info view is open on a valid, non-empty slot, this only closes the info view. Otherwise
 * it hides the overlay, clears the scroller's dirty flag and shows the garden menu.
 */
package game;

import selrivo.main.GameCanvas;

public final class BackOrExitAction implements Callback {

    private InventoryScreen screen;

    BackOrExitAction(InventoryScreen screen) {
        this.screen = screen;
    }

    @Override
	public final void execute() {
        if (this.screen.showInfo && this.screen.itemCount > 0 && this.screen.selectedIndex < this.screen.itemCount && this.screen.items[this.screen.selectedIndex].id >= 0) {
            this.screen.showInfo = !this.screen.showInfo;
            return;
        }
        GameCanvas.overlay.visible = false;
        GameCanvas.scroller.dirty = false;
        GardenMenu.getInstance().show();
    }
}
