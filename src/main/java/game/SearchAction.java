/*
 * Sends the search field's text as a player search in mode 0 or a couple search in mode 1; empty
 * text only shows a prompt.
 */
package game;

import selrivo.main.GameCanvas;

public final class SearchAction implements Callback
{
    private FriendScreen screen;

    SearchAction(FriendScreen screen)
    {
        this.screen = screen;
    }

    public final void execute()
    {
        if (screen.searchField.getText().length() > 0)
        {
            if (screen.mode == 0)
            {
                Navigator.getInstance().searchPlayer(screen.searchField.getText());
            }
            else
            {
                // The flag is set before the request is sent.
                FriendScreen.searching = true;
                Navigator.getInstance().searchCouple(screen.searchField.getText());
            }
        }
        else
        {
            // Nothing is sent for empty text.
            GameCanvas.showMessage("Nhập tên người cần tìm");
        }
    }
}
