/*
 * Visits the friend selected in the shared ListMenu. It closes the list, shows a wait notice, sets
 * the next screen to 0 and asks Navigator to visit that friend.
 */
package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class VisitSelectedFriendAction implements Callback {
   VisitSelectedFriendAction(FarmScreen screen) {
   }

   public final void execute() {
      MapEntity friend;
      if ((friend = (FriendEntry)ListMenu.getInstance().selectedItem()) != null) {
         // Choosing the user's own entry does nothing at all.
         if (friend.id != SelriVoMidlet.user.id) {
            ListMenu.getInstance().close();
            GameCanvas.showInfo("Xin chờ");
            BaseScreen.nextScreen = 0;
            Navigator.getInstance().visitFriend(friend.id);
         }
      } else {
         // With no selection, it shows the no-friends message.
         GameCanvas.showMessage("Không có bạn bè");
      }
   }
}
