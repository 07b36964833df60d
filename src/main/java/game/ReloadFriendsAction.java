/*
 * Closes the shared ListMenu and turns InviteManager off. If a friend is still selected, it hands
 * that friend's id, caption and rank to InviteManager and opens it on the current scene.
 */
package game;

import selrivo.main.GameCanvas;

public final class ReloadFriendsAction implements Callback {
   ReloadFriendsAction(FarmScreen screen) {
   }

   public final void execute() {
      ListMenu.getInstance().close();
      InviteManager.getInstance().active = false;
      FriendEntry friend;
      if ((friend = (FriendEntry)ListMenu.getInstance().selectedItem()) != null) {
         InviteManager.getInstance().setTarget(friend.id, friend.caption, friend.rank);
         InviteManager.getInstance().open(GameCanvas.currentScene);
      }

      // The scroll index is reset whether or not a friend was selected.
      BaseCanvas.scrollIndex = 0;
   }
}
