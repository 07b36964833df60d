package game;

import selrivo.main.SelriVoMidlet;

public final class MusicToggle implements Callback
{
    MusicToggle(LoginScreen loginScreen) {}

    /**
     * Flips the mute flag and stops or restarts the background music; the menu label follows the
     * flag the next time it opens.
     */
    public final void execute()
    {
        SelriVoMidlet.muted = !SelriVoMidlet.muted;
        if (SelriVoMidlet.player == null)
        {
            return;
        }
        try
        {
            if (SelriVoMidlet.muted)
            {
                SelriVoMidlet.player.stop();
            }
            else
            {
                SelriVoMidlet.player.start();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
