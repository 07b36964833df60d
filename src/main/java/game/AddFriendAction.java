package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class AddFriendAction implements Callback
{
    private MenuAction parent;

    AddFriendAction(MenuAction parent)
    {
        this.parent = parent;
    }

    public final void execute()
    {
        FriendEntry[] e = (FriendEntry[]) this.parent.screen.items.elementAt(this.parent.screen.selectedIndex);
        if (e[0].id != SelriVoMidlet.gameData.id && e[1].id != SelriVoMidlet.gameData.id)
        {
            Navigator.getInstance().sendFriendRequest(e[0].id, e[1].id);
            GameCanvas.showMessage(new StringBuffer().append("Đã gửi lời mời kết bạn đến ").append(e[0].caption).append(" và ").append(e[1].caption).toString());
        }
    }
}
