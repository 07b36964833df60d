package game;

import java.util.Vector;
import selrivo.main.GameCanvas;

/**
 * Shows the five inventory menu options as one list, in fixed order from first to fifth,
 * horizontally centred and placed 65 px above the bottom bar.
 */
public final class PanelItemsRefresh implements Callback {

    private InventoryScreen game;

    PanelItemsRefresh(InventoryScreen game) {
        this.game = game;
    }

    @Override
	public final void execute() {
        Vector vector = new Vector();
        vector.addElement(this.game.moveMenuItem);
        vector.addElement(this.game.storeMenuItem);
        vector.addElement(this.game.destroyMenuItem);
        vector.addElement(this.game.infoMenuItem);
        vector.addElement(this.game.defaultMenuItem);
        GameCanvas.overlay.showMenu(vector, GameCanvas.halfWidth, GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 65, 32);
    }
}
