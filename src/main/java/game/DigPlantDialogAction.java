/*
 * Confirm handler for DigPlantAction: it opens the farm screen's shop with arguments 3 and 0, then
 * closes the current dialog.
 */
package game;

import selrivo.main.GameCanvas;

public final class DigPlantDialogAction implements Callback {
   private DigPlantAction parentAction;

   DigPlantDialogAction(DigPlantAction parentAction) {
      this.parentAction = parentAction;
   }

   public final void execute() {
      this.parentAction.screen.openShop(3, 0);
      GameCanvas.closeDialog();
   }
}
