package unnamed;

import main.Ui;

public final class InviteFriendAction implements Callback {
    InviteFriendAction(GardenScreen pGarden) {
    }

    /**
     * Invite friend
     */
    public final void run() {
        // The size check comes first, so getSelected is read only when the list has entries.
        if (FriendList.getInstance().size() > 0) {
            Friend friend = (Friend) FriendList.getInstance().getSelected();
            // An offline friend only gets a message. No invite request is sent.
            if (friend.online) {
                // The invite carries the room, lobby room and table indices along with the friend
                // id.
                ServerApi.getInstance().invite(GardenScreen.roomId, Lobby.roomIndex, Lobby.tableIndex, friend.id);
                Ui.showMessage(new StringBuffer().append("Đã gửi lời mời đến ").append(friend.name).toString());
            } else {
                Ui.showMessage(new StringBuffer().append("Không thể mời! ").append(friend.name).append(" hiện không online").toString());
            }
        } else {
            Ui.showMessage("Không có bạn bè");
        }
    }
}
