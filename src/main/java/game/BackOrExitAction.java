package game;

import selrivo.main.GameCanvas;

public final class BackOrExitAction implements Callback {

    private InventoryScreen game;

    BackOrExitAction(InventoryScreen game) {
        this.game = game;
    }

    @Override
	public final void perform() {
        // While flagged over a valid slot, Back only clears the flag and stays on this screen.
        if (this.game.flagged && this.game.itemCount > 0 && this.game.cursor < this.game.itemCount && this.game.items[this.game.cursor].x >= 0) {
            this.game.flagged = !this.game.flagged;
            return;
        }
        // Scrolling is switched off before leaving for the garden menu.
        GameCanvas.overlay.scrollY = false;
        GameCanvas.scroller.active = false;
        GardenMenu.getInstance().show();
    }
}
