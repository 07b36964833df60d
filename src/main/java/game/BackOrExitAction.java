package game;

import selrivo.main.GameCanvas;

public final class BackOrExitAction implements Callback {

    private InventoryScreen game;

    BackOrExitAction(InventoryScreen game) {
        this.game = game;
    }

    @Override
	public final void execute() {
        // While flagged over a valid slot, Back only clears the flag and stays on this screen.
        if (this.game.showInfo && this.game.itemCount > 0 && this.game.selectedIndex < this.game.itemCount && this.game.items[this.game.selectedIndex].id >= 0) {
            this.game.showInfo = !this.game.showInfo;
            return;
        }
        // Scrolling is switched off before leaving for the garden menu.
        GameCanvas.overlay.visible = false;
        GameCanvas.scroller.dirty = false;
        GardenMenu.getInstance().show();
    }
}
