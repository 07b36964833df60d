/*
 * Shows the two-entry promotion menu, details and winners list, for the selection screen.
 */
package game;

import java.util.Vector;
import selrivo.main.GameCanvas;

public final class PromoMenuAction implements Callback {
    final SelectScreen parent;

    PromoMenuAction(SelectScreen parent) {
        this.parent = parent;
    }

    /**
     * Both entries keep this object so they can reach the owning screen.
     */
    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Chi tiết", new PromoDetailAction(this)));
        items.addElement(new MenuItem("Danh sách trúng thưởng", new PromoPrizeAction(this)));
        GameCanvas.overlay.showMenu(items, 0);
    }
}
