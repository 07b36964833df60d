/*
 * Shows a popup for the friend screen's selected row, with View and Add Friend items.
 */
package game;

import java.util.Vector;

import selrivo.main.GameCanvas;

public final class MenuAction implements Callback
{
    /**
     * Package-visible so AddFriendAction can read the selected row through it.
     */
    final FriendScreen screen;

    MenuAction(FriendScreen screen)
    {
        this.screen = screen;
    }

    public final void execute()
    {
        Vector values = new Vector();
        // The screen's existing view command is reused, so it runs ViewAction on the same
        // selection.
        values.addElement(this.screen.viewCommand);
        values.addElement(new MenuItem("Kết bạn", new AddFriendAction(this)));
        GameCanvas.overlay.showMenu(values, 0);
    }
}
