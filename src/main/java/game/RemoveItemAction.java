/*
 * Confirm handler for RemoveItemConfirmAction: it closes the dialog first, then asks Navigator to
 * remove the map item at selection[1].
 */
package game;

import selrivo.main.GameCanvas;

public final class RemoveItemAction implements Callback {
   private RemoveItemConfirmAction parent;

   RemoveItemAction(RemoveItemConfirmAction parent) {
      this.parent = parent;
   }

   public final void execute() {
      GameCanvas.closeDialog();
      Navigator.getInstance().remove(parent.screen.selection[1]);
   }
}
