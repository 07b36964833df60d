/*
 * Menu entry that paints the shared icon frame with icon 9 on top, the same icon HarvestMenuItem
 * uses; the FarmScreen argument is not stored.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class CollectMenuItem extends MenuItem {
   CollectMenuItem(FarmScreen screen, String label, Callback action) {
      super(label, action);
   }

   public final void paint(Graphics graphics, int x, int y) {
      graphics.drawImage(Resources.instance.iconFrame, x, y, 0);
      // The icon sits 5 pixels right and 3 down from the frame's corner.
      Resources.instance.drawIcon(graphics, 9, x + 5, y + 3, 0);
   }
}
