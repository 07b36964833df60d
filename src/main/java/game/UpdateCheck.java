package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class UpdateCheck implements Callback
{
    UpdateCheck(LoginScreen loginScreen) {}

    /**
     * Hands the update link from the JAD to the platform, which opens it in the browser.
     */
    public final void execute()
    {
        try
        {
            SelriVoMidlet.instance.platformRequest(SelriVoMidlet.updateLink);
        }
        catch (Exception e)
        {
            GameCanvas.showMessage(SelriVoMidlet.updateLink);
        }
    }
}
