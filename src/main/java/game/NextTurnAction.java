/*
 * If autoPlant is on, it continues auto planting. Otherwise, if the screen allows auto planting,
 * it saves the prefs before starting it. In any other case it ends the turn.
 */
package game;

public final class NextTurnAction implements Callback {
   private FarmScreen screen;

   NextTurnAction(FarmScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      if (Prefs.getInstance().autoPlant) {
         this.screen.autoPlantNextTurn();
      } else if (FarmScreen.canAutoPlant(this.screen)) {
         Prefs.getInstance().save();
         this.screen.beginAutoPlant();
      } else {
         this.screen.endTurn();
      }
   }
}
