/*
 * Invites the friend selected in the shared list to the current room and table. It does so only
 * when the list is non-empty and that friend is online. Every branch ends by showing a message.
 */
package unnamed;

import game.*;
import selrivo.main.GameCanvas;

public final class InviteFriendAction implements Callback {
    InviteFriendAction(FarmScreen pGarden) {
    }

    /**
     * Invite friend
     */
    public final void execute() {
        // The size check comes first, so selectedItem is read only when the list has entries.
        if (ListMenu.getInstance().itemCount() > 0) {
            FriendEntry friend = (FriendEntry) ListMenu.getInstance().selectedItem();
            if (friend.online) {
                // Sends the session id, Location.room and Location.table together with the
                // friend's id.
                Navigator.getInstance().invite(FarmScreen.sessionId, Location.room, Location.table, friend.id);
                GameCanvas.showMessage(new StringBuffer().append("Đã gửi lời mời đến ").append(friend.caption).toString());
            } else {
                GameCanvas.showMessage(new StringBuffer().append("Không thể mời! ").append(friend.caption).append(" hiện không online").toString());
            }
        } else {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
