package game;

import selrivo.main.GameCanvas;

public final class StartupTask implements Runnable
{
    StartupTask(UpdateAction updateAction) {}

    /**
     * Fetches the server list off the UI thread; a failure closes the wait notice with a message.
     */
    public final void run()
    {
        try
        {
            LoginScreen.fetchServerList();
            ListMenu.getInstance().setItems(GameData.getInstance().friends);
        }
        catch (Exception e)
        {
            GameCanvas.showMessage("Không thể kết nối máy chủ");
        }
    }
}
