package game;

public final class GameStateReset implements Callback
{
    private final LoginScreen loginScreen;

    GameStateReset(LoginScreen loginScreen)
    {
        this.loginScreen = loginScreen;
    }

    /**
     * Switches to forgot-password mode: only the account field is shown and the right key becomes
     * "Quên mật khẩu".
     */
    public final void execute()
    {
        this.loginScreen.forgotMode = true;
        this.loginScreen.registerMode = false;
        this.loginScreen.passwordField.active = false;
        this.loginScreen.confirmField.active = false;
        this.loginScreen.accountField.active = true;
        this.loginScreen.centerCommand = this.loginScreen.accountField.command;
    }
}
