/*
 * Menu item drawn as a fixed icon inside a frame rather than by its caption.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class IconMenuItem extends MenuItem {
    IconMenuItem(FarmScreen screen, String caption, Callback action) {
        super(caption, action);
    }

    public final void paint(Graphics g, int x, int y) {
        g.drawImage(Resources.instance.iconFrame, x, y, 0);
        // Icon 16 is drawn 5 pixels right of and 3 pixels below the frame's top-left corner.
        Resources.instance.drawIcon(g, 16, x + 5, y + 3, 0);
    }
}
