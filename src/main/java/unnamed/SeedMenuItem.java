package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu item
 */
public final class SeedMenuItem extends MenuItem {
    SeedMenuItem(GardenScreen myGarden, String pName, Callback pOnSelect) {
        super(pName, pOnSelect);
    }

    public final void paint(Graphics g, int x, int y) {
        g.drawImage(Assets.instance.slotImage, x, y, 0);
        // Uses drawItemIcon rather than drawIcon, with index 2, inset 5 and 3 over the background.
        Assets.instance.drawItemIcon(g, 2, x + 5, y + 3, 0);
    }
}
