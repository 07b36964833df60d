/*
 * Builds the list of visitors for the map slot at selection[1]. It reads from GameData and picks
 * the player's or the friend's list by ScrollingBoard.boardType. The list opens on the farm screen
 * as list type 2. Each entry is a PlantSlotItem carrying a VisitAction for its visitor.
 */
package game;

import java.util.Vector;

public final class VisitorListAction implements Callback {
   /**
    * VisitAction reads this to find the slot at selection[1].
    */
   final FarmScreen screen;

   VisitorListAction(FarmScreen screen) {
      this.screen = screen;
   }

   /**
    * Builds one entry per visitor, labelled caption(count), e.g. "Rose(3)"; boardType 0 reads
    * visitors, any other value friendVisitors.
    */
   public final void execute() {
      Vector items = new Vector();
      int size;
      if (ScrollingBoard.boardType == 0) {
         size = GameData.getInstance().visitors.size();
      } else {
         size = GameData.getInstance().friendVisitors.size();
      }

      // With zero visitors the loop is skipped and an empty list still opens.
      for(int i = 0; i < size; ++i) {
         VisitorInfo visitor;
         if (ScrollingBoard.boardType == 0) {
            visitor = (VisitorInfo)GameData.getInstance().visitors.elementAt(i);
         } else {
            visitor = (VisitorInfo)GameData.getInstance().friendVisitors.elementAt(i);
         }

         items.addElement(new PlantSlotItem(this, (new StringBuffer(String.valueOf(visitor.caption))).append("(").append(visitor.count).append(")").toString(), new VisitAction(this, visitor), visitor));
      }

      FarmScreen.openList(this.screen, items, 2);
   }
}
