/*
 * Runs when an entry built by VisitorListAction is chosen: it asks Navigator to place that
 * visitor's id in the map slot at selection[1], on the board picked by boardType.
 */
package game;

public final class VisitAction implements Callback {
   private VisitorListAction parent;
   private final VisitorInfo visitor;

   VisitAction(VisitorListAction parent, VisitorInfo visitor) {
      this.parent = parent;
      this.visitor = visitor;
   }

   public final void execute() {
      Navigator.getInstance().placeItem(ScrollingBoard.boardType == 0, this.parent.screen.selection[1], this.visitor.id);
   }
}
