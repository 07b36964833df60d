/*
 * Clears the saved account and password from storage and empties the login form.
 */
package game;

public final class SessionReset implements Callback
{
    private final LoginScreen loginScreen;

    SessionReset(LoginScreen loginScreen)
    {
        this.loginScreen = loginScreen;
    }

    /**
     * Forgets the stored account and password, and empties the form.
     */
    public final void execute()
    {
        RandomUtil.writeInt("sg_oncheck", 1);
        RandomUtil.writeString("sg_onac", "");
        RandomUtil.writeString("sg_onpass", "");
        // Turning rememberMe off here keeps the form in step with the emptied storage.
        this.loginScreen.rememberMe = false;
        this.loginScreen.accountField.setText("");
        this.loginScreen.passwordField.setText("");
    }
}
