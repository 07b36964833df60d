/*
 * Callback bound to one LoginScreen; running it submits that screen's login form.
 */
package game;

public final class ShowOkPrompt implements Callback
{
    private final LoginScreen loginScreen;

    ShowOkPrompt(LoginScreen loginScreen)
    {
        this.loginScreen = loginScreen;
    }

    public final void execute()
    {
        this.loginScreen.submitLogin();
    }
}
