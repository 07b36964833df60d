/*
 * Runs when an entry built by LandPlotListBuilder is chosen: it asks Navigator to plant that item
 * on the plot at selection[0], then selects the item on the farm screen.
 */
package game;

public final class LandPlotAction implements Callback {
   private LandPlotListBuilder parent;
   private final ItemData plot;

   LandPlotAction(LandPlotListBuilder parent, ItemData plot) {
      this.parent = parent;
      this.plot = plot;
   }

   public final void execute() {
      Navigator.getInstance().plant(ScrollingBoard.boardType == 0, this.parent.screen.selection[0], this.plot.id);
      FarmScreen.selectItem(this.parent.screen, this.plot.id);
   }
}
