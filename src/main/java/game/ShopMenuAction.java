/*
 * Builds the shop overlay menu, where some entries appear only in certain states.
 */
package game;

import java.util.Vector;
import selrivo.main.GameCanvas;

public final class ShopMenuAction implements Callback {
    final FarmScreen parent;

    ShopMenuAction(FarmScreen parent) {
        this.parent = parent;
    }

    public final void execute() {
        Vector items = new Vector();
        // Cloud land shows only when the count is above zero. Pets show only on board type 0. Area
        // and decoration always show.
        if (this.parent.cloudLandCount > 0) {
            items.addElement(new MenuItem("Hạ tầng mây", new HostingAction(this)));
        }
        items.addElement(new MenuItem("Hàng Loạt", new AreaMenuAction(this)));
        items.addElement(new MenuItem("Trang trí", new ExpandAction(this)));
        if (ScrollingBoard.boardType == 0) {
            items.addElement(new MenuItem("Vật nuôi", new PetFeedAction(this)));
        }

        GameCanvas.overlay.showMenu(items, 1);
    }
}
