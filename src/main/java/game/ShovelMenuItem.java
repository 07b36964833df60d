/*
 * Menu entry that paints the shared icon frame with icon 3 on top, inset 5 and 3 pixels; the
 * FarmScreen argument is not stored.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class ShovelMenuItem extends MenuItem {
   ShovelMenuItem(FarmScreen screen, String label, Callback action) {
      super(label, action);
   }

   public final void paint(Graphics graphics, int x, int y) {
      graphics.drawImage(Resources.instance.iconFrame, x, y, 0);
      Resources.instance.drawIcon(graphics, 3, x + 5, y + 3, 0);
   }
}
