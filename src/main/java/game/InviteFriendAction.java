/*
 * Invites the friend selected in the shared ListMenu to the current session, room and table, then
 * confirms with a message naming them. An offline friend gets a refusal that names them instead.
 * An empty list shows a no-friends message.
 */
package game;

import selrivo.main.GameCanvas;

public final class InviteFriendAction implements Callback {
   InviteFriendAction(FarmScreen screen) {
   }

   public final void execute() {
      if (ListMenu.getInstance().itemCount() > 0) {
         FriendEntry entry = (FriendEntry)ListMenu.getInstance().selectedItem();
         if (entry.online) {
            Navigator.getInstance().invite(FarmScreen.sessionId, Location.room, Location.table, entry.id);
            GameCanvas.showMessage((new StringBuffer("Đã gửi lời mời đến ")).append(entry.caption).toString());
         } else {
            GameCanvas.showMessage((new StringBuffer("Không thể mời! ")).append(entry.caption).append(" hiện không online").toString());
         }
      } else {
         GameCanvas.showMessage("Không có bạn bè");
      }
   }
}
