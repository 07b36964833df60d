/*
 * Closes the friend list and deactivates InviteManager. When an entry was selected, it sets that
 * entry as the invite target and opens InviteManager on the current scene. The scroll index is
 * reset in every case.
 */
package unnamed;

import game.*;
import selrivo.main.GameCanvas;

public final class RefreshFriendsAction implements Callback {
    RefreshFriendsAction(FarmScreen pGarden) {
    }

    public final void execute() {
        ListMenu.getInstance().close();
        InviteManager.getInstance().active = false;
        FriendEntry friend = (FriendEntry) ListMenu.getInstance().selectedItem();
        if (friend != null) {
            InviteManager.getInstance().setTarget(friend.id, friend.caption, friend.rank);
            InviteManager.getInstance().open(GameCanvas.currentScene);
        }
        BaseCanvas.scrollIndex = 0;
    }
}
