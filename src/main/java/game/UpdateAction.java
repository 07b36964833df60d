/*
 * Shows the wait dialog, then runs StartupTask on a new thread so execute returns at once.
 */
package game;

import selrivo.main.GameCanvas;

public final class UpdateAction implements Callback
{
    /**
     * The screen argument is not kept.
     */
    UpdateAction(LoginScreen screen) {}

    public final void execute()
    {
        GameCanvas.showInfo("Thế Giới Game Di Động \n www.gamezone.example ");
        new Thread(new StartupTask(this)).start();
    }
}
