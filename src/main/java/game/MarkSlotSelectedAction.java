package game;

public final class MarkSlotSelectedAction implements Callback {
   private FarmScreen screen;

   MarkSlotSelectedAction(FarmScreen screen) {
      this.screen = screen;
   }

   /**
    * Uses mapItems and selection[1], unlike MarkFirstPlotSelectedAction, which uses items
    * and selection[0].
    */
   public final void execute() {
      this.screen.mapItems[this.screen.selection[1]].selected = true;
      this.screen.changed = true;
      this.screen.lastSelected = this.screen.selection[1];
   }
}
