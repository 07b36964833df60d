package game;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the shared icon background, then badge 2 inset by (5, 3). The inventory constructor
 * argument is not used.
 */
public final class IconButtonSlotD extends MenuItem {

    IconButtonSlotD(InventoryScreen inventory, String s, Callback callback) {
        super(s, callback);
    }

    public final void paint(Graphics g, int x, int y) {
        g.drawImage(Resources.instance.iconFrame, x, y, 0);
        Resources.instance.drawBadge(g, 2, x + 5, y + 3, 0);
    }
}
