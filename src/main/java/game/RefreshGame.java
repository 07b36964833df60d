/*
 * A Callback that, when executed, makes the login screen it was given show its menu.
 */
package game;

public final class RefreshGame implements Callback
{
    private final LoginScreen loginScreen;

    RefreshGame(LoginScreen loginScreen)
    {
        this.loginScreen = loginScreen;
    }

    public final void execute()
    {
        this.loginScreen.showMenu();
    }
}
