/*
 * Callback bound to one LoginScreen; running it submits that screen's registration form, nothing
 * more.
 */
package game;

public final class ShowInfoPrompt implements Callback
{
    private final LoginScreen loginScreen;

    ShowInfoPrompt(LoginScreen loginScreen)
    {
        this.loginScreen = loginScreen;
    }

    public final void execute()
    {
        this.loginScreen.submitRegistration();
    }
}
