/*
 * Opens the selected row's garden in mode 1, or the selected player's details otherwise. Each path
 * shows a wait dialog before sending its Navigator request.
 */
package game;

import selrivo.main.GameCanvas;

public final class ViewAction implements Callback
{
    private FriendScreen screen;

    ViewAction(FriendScreen screen)
    {
        this.screen = screen;
    }

    public final void execute()
    {
        if (this.screen.mode == 1)
        {
            // Mode 1 rows are FriendEntry pairs, and the garden opened is that of the first
            // member.
            FriendEntry[] infos = (FriendEntry[]) this.screen.items.elementAt(this.screen.selectedIndex);
            if (infos != null)
            {
                // Screen 3 is set as the next screen before the request goes out.
                BaseScreen.nextScreen = 3;
                GameCanvas.showInfo("Thế Giới Game Di Động \n www.gamezone.example ");
                Navigator.getInstance().viewGarden(infos[0].id);
            }
        }
        else
        {
            if (this.screen.selectedItem() != null)
            {
                // The entry is stored on HelpScreen before the request is sent.
                HelpScreen.getInstance().selected = (FriendEntry) this.screen.selectedItem();
                if (HelpScreen.getInstance().selected != null)
                {
                    GameCanvas.showInfo("Chờ");
                    // Flag slot 1 is set to -1 on the stored entry before the view request is
                    // sent.
                    HelpScreen.getInstance().selected.flags[1] = -1;
                    Navigator.getInstance().viewFriend(this.screen.selectedItem().id);
                }
            }
        }
    }
}
