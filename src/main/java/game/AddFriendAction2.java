/*
 * Sends a friend request for the entry selected in the shared list menu, unless one of two local
 * checks shows a message instead.
 */
package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class AddFriendAction2 implements Callback {
    AddFriendAction2(FarmScreen screen) {
    }

    public final void execute() {
        FriendEntry entry = (FriendEntry) ListMenu.getInstance().selectedItem();
        // An empty list has no selection, and nothing is sent.
        if (entry == null) {
            return;
        }
        int entryId = entry.id;
        // Checks run in order: the player's own id is refused first, then an entry already in the
        // cached friends list (matched with Vector.contains, so by equals). A null friends list
        // skips the second check.
        if (entryId == SelriVoMidlet.user.id) {
            GameCanvas.showMessage("Không thể thêm bạn");
        } else if (GameData.getInstance().friends != null && GameData.getInstance().friends.contains(entry)) {
            GameCanvas.showMessage("Bạn đã có người này trong danh sách .");
        } else {
            Navigator.getInstance().sendFriendRequest(entryId);
            GameCanvas.showMessage(new StringBuffer("Đã gửi lời mời kết bạn đến ").append(entry.caption).toString());
        }

    }
}
