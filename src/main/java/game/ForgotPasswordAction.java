/*
 * Opens the server list with an OK item that continues the forgot-password flow through
 * ConfirmAction2.
 */
package game;

public final class ForgotPasswordAction implements Callback
{
    /**
     * Package-visible so ConfirmAction2 can pass this screen to LoginScreen.requestForgotPassword.
     */
    final LoginScreen loginScreen;

    ForgotPasswordAction(LoginScreen loginScreen)
    {
        this.loginScreen = loginScreen;
    }

    public final void execute()
    {
        MenuItem confirmCommand = new MenuItem("OK", new ConfirmAction2(this));
        this.loginScreen.showServerList(confirmCommand);
    }
}
