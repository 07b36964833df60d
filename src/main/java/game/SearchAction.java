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
        if (screen.panel.getText().length() > 0)
        {
            if (screen.mode == 0)
            {
                Navigator.getInstance().searchPlayer(screen.panel.getText());
            }
            else
            {
                FriendScreen.searching = true;
                Navigator.getInstance().searchCouple(screen.panel.getText());
            }
        }
        else
        {
            GameCanvas.showMessage("Nhập tên người cần tìm");
        }
    }
}
