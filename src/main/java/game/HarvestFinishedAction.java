/*
 * If the selected crop is finished, asks Navigator to harvest that slot on the owner's farm.
 * Otherwise it floats a red notice near the plot.
 */
package game;

public final class HarvestFinishedAction implements Callback {
   private FarmScreen screen;

   HarvestFinishedAction(FarmScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      if (((Crop)this.screen.items[this.screen.selection[0]]).isFinished()) {
         Navigator.getInstance().harvest(this.screen.ownerId, this.screen.selection[0]);
      } else {
         // floating notice placed above the selected plot's grid cell
         int slot = this.screen.selection[0];
         // Slots are numbered row by row. With 4 columns, slot 6 gives column 2 and row 1.
         int x = this.screen.columnX[slot % this.screen.columns];
         int y = this.screen.rowY[slot / this.screen.columns];
         (new FloatingText()).show("Hết rồi", x - 20, y - 20, 0xFF0000, 0);
      }
   }
}
