/*
 * Menu entry that paints the shared icon frame, then badge 2 where the other tool entries draw an
 * icon, inset 5 and 3 pixels.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class WaterMenuItem extends MenuItem {
   WaterMenuItem(FarmScreen screen, String label, Callback action) {
      super(label, action);
   }

   public final void paint(Graphics graphics, int x, int y) {
      graphics.drawImage(Resources.instance.iconFrame, x, y, 0);
      Resources.instance.drawBadge(graphics, 2, x + 5, y + 3, 0);
   }
}
