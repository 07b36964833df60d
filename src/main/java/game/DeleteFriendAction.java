/*
 * Deletes the friend selected in the shared ListMenu: it asks Navigator to delete it by id, then
 * drops it from the list and from GameData.friends.
 */
package game;

import selrivo.main.GameCanvas;

public final class DeleteFriendAction implements Callback {
   DeleteFriendAction(FriendMenuAction menuAction) {
   }

   public final void execute() {
      if (ListMenu.getInstance().itemCount() > 0) {
         // The selected item must be a FriendEntry, or the cast fails.
         MapEntity friend = (FriendEntry)ListMenu.getInstance().selectedItem();
         Navigator.getInstance().deleteFriend(friend.id);
         ListMenu.getInstance().removeItem(friend);
         GameData.getInstance().friends.removeElement(friend);
      } else {
         // An empty list only shows the no-friends message.
         GameCanvas.showMessage("Không có bạn bè");
      }
   }
}
