package game;

import javax.microedition.lcdui.Graphics;

public final class SpadeMenuItem extends MenuItem {
   SpadeMenuItem(FarmScreen screen, String label, Callback action) {
      super(label, action);
   }

   /**
    * Draws icon 8 over the background, offset 5 across and 3 down.
    */
   public final void paint(Graphics graphics, int x, int y) {
      graphics.drawImage(Resources.sprites.image, x, y, 0);
      Resources.sprites.drawIcon(graphics, 8, x + 5, y + 3, 0);
   }
}
