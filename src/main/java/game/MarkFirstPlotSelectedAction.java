/*
 * Marks the crop at selection[0] as selected, flags the screen as changed, and records that slot
 * as lastSelected.
 */
package game;

public final class MarkFirstPlotSelectedAction implements Callback {
   private FarmScreen screen;

   MarkFirstPlotSelectedAction(FarmScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      ((Crop) this.screen.items[this.screen.selection[0]]).selected = true;
      this.screen.changed = true;
      this.screen.lastSelected = this.screen.selection[0];
   }
}
