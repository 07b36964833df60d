/*
 * Opens the overlay menu of friend options: delete, view info, search and close, in that order.
 * Each entry's callback gets this action as its owner. The second argument of showMenu is 0.
 */
package game;

import java.util.Vector;
import selrivo.main.GameCanvas;

public final class FriendMenuAction implements Callback {
   FriendMenuAction(FarmScreen screen) {
   }

   public final void execute() {
      Vector items = new Vector();
      items.addElement(new MenuItem("Xóa", new DeleteFriendAction(this)));
      items.addElement(new MenuItem("Xem thông tin", new OpenInboxAction(this)));
      items.addElement(new MenuItem("Tìm kiếm", new CloseListAction(this)));
      items.addElement(new MenuItem("Đóng", new ResetSelectionAction(this)));
      GameCanvas.overlay.showMenu(items, 0);
   }
}
