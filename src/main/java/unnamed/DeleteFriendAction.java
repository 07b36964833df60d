package unnamed;

import game.*;
import selrivo.main.GameCanvas;

public final class DeleteFriendAction implements Callback {
    DeleteFriendAction(FriendMenuAction pFriendMenuAction) {
    }

    public final void execute() {
        // An empty list only shows a message. Otherwise the server request goes first, then the
        // friend leaves both ListMenu and GameData.friends.
        if (ListMenu.getInstance().itemCount() > 0) {
            MapEntity friend = (FriendEntry) ListMenu.getInstance().selectedItem();
            Navigator.getInstance().deleteFriend(friend.id);
            ListMenu.getInstance().removeItem(friend);
            GameData.getInstance().friends.removeElement(friend);
        } else {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
