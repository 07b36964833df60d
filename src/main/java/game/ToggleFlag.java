package game;

public final class ToggleFlag implements Callback
{
    private final LoginScreen loginScreen;

    ToggleFlag(LoginScreen loginScreen)
    {
        this.loginScreen = loginScreen;
    }

    /**
     * Flips "remember me"; submitLogin stores or clears the credentials accordingly.
     */
    public final void execute()
    {
        this.loginScreen.rememberMe = !this.loginScreen.rememberMe;
    }
}
