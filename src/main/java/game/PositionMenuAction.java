/*
 * Shows the ranking menu: own position, landlord ranking, level ranking and close.
 */
package game;

import java.util.Vector;
import selrivo.main.GameCanvas;

public final class PositionMenuAction implements Callback {
    final FarmScreen parent;

    PositionMenuAction(FarmScreen parent) {
        this.parent = parent;
    }

    /**
     * The ranking entries use parent.tab to avoid fetching again. Closing resets it to -1.
     */
    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Vị trí của tôi", new ShowPositionAction(this)));
        items.addElement(new MenuItem("Địa chủ", new AddressAction(this)));
        items.addElement(new MenuItem("Cấp độ", new LevelAction(this)));
        items.addElement(new MenuItem("Đóng", new CloseMenuAction2(this)));
        GameCanvas.overlay.showMenu(items, 0);
    }
}
