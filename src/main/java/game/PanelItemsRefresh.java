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
	public final void perform() {
        Vector vector = new Vector();
        vector.addElement(this.game.firstMenuOption);
        vector.addElement(this.game.secondMenuOption);
        vector.addElement(this.game.thirdMenuOption);
        vector.addElement(this.game.fourthMenuOption);
        vector.addElement(this.game.fifthMenuOption);
        GameCanvas.overlay.showList(vector, GameCanvas.halfWidth, GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 65, 32);
    }
}
