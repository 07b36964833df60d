package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu item
 */
public final class DigMenuItem extends MenuItem {
    DigMenuItem(GardenScreen myGarden, String pName, Callback pOnSelect) {
        super(pName, pOnSelect);
    }

    public final void paint(Graphics g, int x, int y) {
        // Background first, then icon 8 on top, inset 5 pixels right and 3 down.
        g.drawImage(Assets.instance.slotImage, x, y, 0);
        Assets.instance.drawIcon(g, 8, x + 5, y + 3, 0);
    }
}
