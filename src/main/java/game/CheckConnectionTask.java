package game;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import selrivo.main.SelriVoMidlet;

public final class CheckConnectionTask implements Runnable
{
    CheckConnectionTask(LoginScreen loginScreen) {}

    /**
     * Prepares the looping background music off the UI thread, and starts it unless muted; a
     * device without sound keeps the player null.
     */
    public final void run()
    {
        try
        {
            Player player = Manager.createPlayer(getClass().getResourceAsStream("/music.wav"), "audio/x-wav");
            player.setLoopCount(-1);
            player.realize();
            SelriVoMidlet.player = player;
            if (!SelriVoMidlet.muted)
            {
                player.start();
            }
        }
        catch (Exception e)
        {
            SelriVoMidlet.player = null;
        }
    }
}
