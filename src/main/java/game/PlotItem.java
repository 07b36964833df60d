/*
 * List entry for a plantable item. It paints a rounded tile 28 by 30 pixels, one pixel below y,
 * filled light orange with a brown outline. The item's entity is then drawn over it.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class PlotItem extends MenuItem {
   private final ItemData item;

   PlotItem(LandPlotListBuilder builder, String label, Callback action, ItemData item) {
      super(label, action);
      this.item = item;
   }

   public final void paint(Graphics graphics, int x, int y) {
      graphics.setColor(0xF4BA68);
      graphics.fillRoundRect(x, y + 1, 28, 30, 7, 7);
      graphics.setColor(0xAD5D12);
      graphics.drawRoundRect(x, y + 1, 28, 30, 7, 7);
      this.item.entity.drawAt(graphics, x, y);
   }
}
