package unnamed;

import game.*;
import javax.microedition.lcdui.Graphics;

/**
 * Menu item
 */
public final class SeedMenuItem extends MenuItem {
    SeedMenuItem(FarmScreen myGarden, String pName, Callback pOnSelect) {
        super(pName, pOnSelect);
    }

    public final void paint(Graphics g, int x, int y) {
        g.drawImage(Resources.instance.iconFrame, x, y, 0);
        // Uses drawBadge rather than drawIcon, with index 2, inset 5 and 3 over the background.
        Resources.instance.drawBadge(g, 2, x + 5, y + 3, 0);
    }
}
