package game;

import javax.microedition.lcdui.Graphics;

public final class PlantSlotItem extends MenuItem {
   private final VisitorInfo plant;

   PlantSlotItem(VisitorListAction listAction, String label, Callback action, VisitorInfo plant) {
      super(label, action);
      this.plant = plant;
   }

   /**
    * Draws the shared background, then the visitor's own entity at the same origin with no offset.
    */
   public final void paint(Graphics graphics, int x, int y) {
      graphics.drawImage(Resources.instance.iconFrame, x, y, 0);
      this.plant.entity.drawAt(graphics, x, y);
   }
}
