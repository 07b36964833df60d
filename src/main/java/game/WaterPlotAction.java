/*
 * Asks Navigator to water the plot at selection[0], passing the boardType flag, then 0, and -1 as
 * the last argument.
 */
package game;

public final class WaterPlotAction implements Callback {
   private FarmScreen screen;

   WaterPlotAction(FarmScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      Navigator.getInstance().water(ScrollingBoard.boardType == 0, 0, this.screen.selection[0], -1);
   }
}
