/*
 * Opens a confirm dialog that asks whether to destroy the map item at selection[1] and names it by
 * its caption. Confirming runs RemoveItemAction, which reads this screen.
 */
package game;

import selrivo.main.GameCanvas;

public final class RemoveItemConfirmAction implements Callback {
   final FarmScreen screen;

   RemoveItemConfirmAction(FarmScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      GameCanvas.showConfirm((new StringBuffer("Bạn có thực sự muốn hủy ")).append(this.screen.mapItems[this.screen.selection[1]].caption).append(" này không?").toString(), new RemoveItemAction(this));
   }
}
