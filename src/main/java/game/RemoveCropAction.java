/*
 * Asks Navigator to place an item in the map slot at selection[1], passing -1 where VisitAction
 * passes a visitor id.
 */
package game;

public final class RemoveCropAction implements Callback {
   private FarmScreen screen;

   RemoveCropAction(FarmScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      Navigator.getInstance().placeItem(ScrollingBoard.boardType == 0, this.screen.selection[1], -1);
   }
}
