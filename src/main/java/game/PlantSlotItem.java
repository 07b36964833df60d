/*
 * List entry for a visitor: it paints the shared icon frame, then the visitor's own entity at the
 * same position. The VisitorListAction argument is not stored.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class PlantSlotItem extends MenuItem {
   private final VisitorInfo visitor;

   PlantSlotItem(VisitorListAction listAction, String label, Callback action, VisitorInfo visitor) {
      super(label, action);
      this.visitor = visitor;
   }

   public final void paint(Graphics graphics, int x, int y) {
      graphics.drawImage(Resources.instance.iconFrame, x, y, 0);
      this.visitor.entity.drawAt(graphics, x, y);
   }
}
