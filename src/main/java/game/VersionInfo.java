/*
 * Callback that shows the app name, version and support hotline as one message on three lines.
 */
package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class VersionInfo implements Callback
{
    VersionInfo(LoginScreen loginScreen) {}

    public final void execute()
    {
        GameCanvas.showMessage(SelriVoMidlet.appName + "\nPhiên bản " + SelriVoMidlet.version + "\nCSKH: " + SelriVoMidlet.supportHotline);
    }
}
