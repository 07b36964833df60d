package unnamed;

import main.Ui;

public final class DeleteFriendAction implements Callback {
    DeleteFriendAction(FriendMenuAction pFriendMenuAction) {
    }

    public final void run() {
        // An empty list only shows a message. Otherwise the server request goes first, then the
        // friend leaves both FriendList and PlayerData.friends.
        if (FriendList.getInstance().size() > 0) {
            Contact friend = (Friend) FriendList.getInstance().getSelected();
            ServerApi.getInstance().removeFriend(friend.id);
            FriendList.getInstance().remove(friend);
            PlayerData.getInstance().friends.removeElement(friend);
        } else {
            Ui.showMessage("Không có bạn bè");
        }
    }
}
