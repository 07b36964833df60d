/*
 * Menu entry that paints the shared icon frame with icon 13 on top, the same icon PlantMenuItem2
 * uses; the FarmScreen argument is not stored.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class SeedMenuItem extends MenuItem {
   SeedMenuItem(FarmScreen screen, String label, Callback action) {
      super(label, action);
   }

   public final void paint(Graphics graphics, int x, int y) {
      graphics.drawImage(Resources.instance.iconFrame, x, y, 0);
      Resources.instance.drawIcon(graphics, 13, x + 5, y + 3, 0);
   }
}
