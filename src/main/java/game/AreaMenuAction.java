/*
 * Builds and shows a popup of bulk farm actions taken from the farm screen behind the owning shop
 * menu, in a fixed order: harvest all, water all, then borrow all.
 */
package game;

import java.util.Vector;
import selrivo.main.GameCanvas;

public final class AreaMenuAction implements Callback {
    private ShopMenuAction parent;

    AreaMenuAction(ShopMenuAction parent) {
        this.parent = parent;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(FarmScreen.getHarvestAllItem(this.parent.parent));
        items.addElement(FarmScreen.getWaterAllItem(this.parent.parent));
        // Borrow-all is offered only on board type 0, so other boards show two entries.
        if (ScrollingBoard.boardType == 0) {
            items.addElement(FarmScreen.getBorrowAllItem(this.parent.parent));
        }

        GameCanvas.overlay.showMenu(items, GameCanvas.halfWidth, GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 65, 32);
    }
}
