/*
 * Runs the friend screen's right command. In mode 1 it passes the selected pair to confirmSend;
 * otherwise it opens the troop menu to invade the selected player's garden.
 */
package game;

import selrivo.main.GameCanvas;

public final class StealAction implements Callback
{
    private FriendScreen screen;

    StealAction(FriendScreen screen)
    {
        this.screen = screen;
    }

    public final void execute()
    {
        if (screen.mode == 1)
        {
            // In mode 1 each row is a FriendEntry pair, so the whole array is passed on.
            FriendEntry[] names = (FriendEntry[]) screen.items.elementAt(screen.selectedIndex);
            screen.confirmSend(names);
        }
        else if (TroopMenu.getInstance().open(true, (FriendEntry) screen.selectedItem()))
        {
            TroopMenu.getInstance().showMenu(new StringBuffer().append("Xâm chiếm ").append(screen.selectedItem().caption).toString());
        }
        else
        {
            GameCanvas.showMessage("Không có thú trong vườn để xâm chiếm");
        }
    }
}
