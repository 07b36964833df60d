package game;

import selrivo.main.GameCanvas;

public final class DestroyRequestAction implements Callback {

    final InventoryScreen screen;

    DestroyRequestAction(InventoryScreen screen) {
        this.screen = screen;
    }

    @Override
	public final void execute() {
        // Asks only when the cursor is within itemCount and that slot's id is non-negative.
        // Otherwise the action does nothing.
        if (this.screen.selectedIndex < this.screen.itemCount && this.screen.items[this.screen.selectedIndex].id >= 0) {
            // The confirm callback keeps this request, so the cursor is read later, when the user
            // confirms.
            GameCanvas.showConfirm("B\u1ea1n c\u00f3 th\u1ef1c s\u1ef1 mu\u1ed1n h\u1ee7y ch\u1eadu n\u00e0y kh\u00f4ng ?", new DestroyConfirmAction(this));
        }
    }
}
