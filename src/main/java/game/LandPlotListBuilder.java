/*
 * Builds the list of plantable items for the selected plot. It reads from GameData and picks the
 * player's or the friend's list by ScrollingBoard.boardType. The list opens on the farm screen as
 * list type 1. Each entry is a PlotItem carrying a LandPlotAction for its item.
 */
package game;

import java.util.Vector;

public final class LandPlotListBuilder implements Callback {
   /**
    * LandPlotAction reads this to find the plot at selection[0].
    */
   final FarmScreen screen;

   LandPlotListBuilder(FarmScreen screen) {
      this.screen = screen;
   }

   /**
    * Builds one entry per item, labelled caption(count), e.g. "Corn(5)"; boardType 0 lists
    * cropItems, any other value friendCropItems.
    */
   public final void execute() {
      Vector items = new Vector();
      int size;
      if (ScrollingBoard.boardType == 0) {
         size = GameData.getInstance().cropItems.size();
      } else {
         size = GameData.getInstance().friendCropItems.size();
      }

      // With zero items the loop is skipped and an empty list still opens.
      for(int i = 0; i < size; ++i) {
         ItemData item;
         if (ScrollingBoard.boardType == 0) {
            item = (ItemData)GameData.getInstance().cropItems.elementAt(i);
         } else {
            item = (ItemData)GameData.getInstance().friendCropItems.elementAt(i);
         }

         items.addElement(new PlotItem(this, (new StringBuffer(String.valueOf(item.name))).append("(").append(item.count).append(")").toString(), new LandPlotAction(this, item), item));
      }

      FarmScreen.openList(this.screen, items, 1);
   }
}
