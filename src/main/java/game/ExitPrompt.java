package game;

import selrivo.main.GameCanvas;

public final class ExitPrompt implements Callback
{
    private final LoginScreen loginScreen;

    ExitPrompt(LoginScreen loginScreen)
    {
        this.loginScreen = loginScreen;
    }

    /**
     * Run from the menu it asks first; its own "Có" runs it again from the open dialog, and then
     * the login screen's quit ends the MIDlet.
     */
    public final void execute()
    {
        if (GameCanvas.activeDialog == null)
        {
            GameCanvas.showConfirm("Bạn có muốn thoát không?", this);
            return;
        }
        GameCanvas.closeDialog();
        this.loginScreen.quit();
    }
}
