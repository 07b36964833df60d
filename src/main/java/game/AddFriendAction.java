/*
 * Sends a friend request for both members of the pair selected in the friend screen. It reads the
 * row from the screen held by the parent menu action, and it does nothing when the signed-in user
 * is either member.
 */
package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

/**
 * Runs from the "Kết bạn" item that MenuAction builds, so parent.screen is the FriendScreen that
 * opened that menu.
 */
public final class AddFriendAction implements Callback
{
    private MenuAction parent;

    AddFriendAction(MenuAction parent)
    {
        this.parent = parent;
    }

    public final void execute()
    {
        // Rows here are two-entry FriendEntry arrays, so index 0 and 1 are the two people in the
        // selected pair.
        FriendEntry[] couple = (FriendEntry[]) this.parent.screen.items.elementAt(this.parent.screen.selectedIndex);
        // If the current user's id matches either member, there is no request and no message.
        if (couple[0].id != SelriVoMidlet.user.id && couple[1].id != SelriVoMidlet.user.id)
        {
            Navigator.getInstance().sendFriendRequest(couple[0].id, couple[1].id);
            GameCanvas.showMessage(new StringBuffer().append("Đã gửi lời mời kết bạn đến ").append(couple[0].caption).append(" và ").append(couple[1].caption).toString());
        }
    }
}
