package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SprayMenuItem extends MenuItem {
    SprayMenuItem(GardenScreen myGarden, String pName, Callback pOnSelect) {
        super(pName, pOnSelect);
    }

    public final void paint(Graphics g, int x, int y) {
        // Background first, then icon 10 on top, inset 5 and 3.
        g.drawImage(Assets.instance.slotImage, x, y, 0);
        Assets.instance.drawIcon(g, 10, x + 5, y + 3, 0);
    }
}
