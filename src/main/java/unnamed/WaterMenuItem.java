/*
 * Menu entry that draws the shared icon frame, then icon index 13 inset 5 right and 3 down; the
 * garden argument is not stored.
 */
package unnamed;

import game.*;
import javax.microedition.lcdui.Graphics;

/**
 * Menu item
 */
public final class WaterMenuItem extends MenuItem {
    WaterMenuItem(FarmScreen myGarden, String pName, Callback pOnSelect) {
        super(pName, pOnSelect);
    }

    public final void paint(Graphics g, int x, int y) {
        g.drawImage(Resources.instance.iconFrame, x, y, 0);
        Resources.instance.drawIcon(g, 13, x + 5, y + 3, 0);
    }
}
