/*
 * A menu item that draws the shared icon frame at x,y, then icon 6 offset by 5 right and 3 down.
 * The inventory argument is unused.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class IconButtonSlotB extends MenuItem {

    IconButtonSlotB(InventoryScreen inventory, String s, Callback callback) {
        super(s, callback);
    }

    public final void paint(Graphics g, int x, int y) {
        g.drawImage(Resources.instance.iconFrame, x, y, 0);
        Resources.instance.drawIcon(g, 6, x + 5, y + 3, 0);
    }
}
