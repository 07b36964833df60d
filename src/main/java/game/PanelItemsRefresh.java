package game;

import java.util.Vector;
import selrivo.main.GameCanvas;

/**
 * Opens the overlay menu with the screen's five item entries in a fixed order: move, store,
 * destroy, info, default.
 */
public final class PanelItemsRefresh implements Callback {

    private InventoryScreen screen;

    PanelItemsRefresh(InventoryScreen screen) {
        this.screen = screen;
    }

    @Override
	public final void execute() {
        Vector vector = new Vector();
        vector.addElement(this.screen.moveMenuItem);
        vector.addElement(this.screen.storeMenuItem);
        vector.addElement(this.screen.destroyMenuItem);
        vector.addElement(this.screen.infoMenuItem);
        vector.addElement(this.screen.defaultMenuItem);
        // The menu is centered horizontally and placed 65 pixels above the bottom bar; with
        // screenHeight 320 and bottomBarHeight 30 that gives y 225.
        GameCanvas.overlay.showMenu(vector, GameCanvas.halfWidth, GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 65, 32);
    }
}
