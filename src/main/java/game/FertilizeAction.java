/*
 * Asks Navigator to fertilize the plot at selection[0], passing whether boardType is 0, with -1 as
 * the last argument.
 */
package game;

public final class FertilizeAction implements Callback {
   private FarmScreen screen;

   FertilizeAction(FarmScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      Navigator.getInstance().fertilize(ScrollingBoard.boardType == 0, this.screen.selection[0], -1);
   }
}
