/*
 * Switches the login screen into register mode, with the account field focused and above the
 * password field, so the confirm field and Register command appear.
 */
package game;

public final class RegisterAction implements Callback
{
    private LoginScreen loginScreen;

    RegisterAction(LoginScreen loginScreen)
    {
        this.loginScreen = loginScreen;
    }

    public final void execute()
    {
        // updateAll and drawContent read this flag to show the confirm field and use the Register
        // command.
        this.loginScreen.registerMode = true;
        this.loginScreen.forgotMode = false;
        this.loginScreen.confirmField.active = false;
        this.loginScreen.passwordField.active = false;
        this.loginScreen.accountField.active = true;
        this.loginScreen.centerCommand = this.loginScreen.accountField.command;
        // If the account field sits lower than the password field, their y values are exchanged so
        // the account field is on top.
        if (this.loginScreen.accountField.y > this.loginScreen.passwordField.y)
        {
            int temp = this.loginScreen.passwordField.y;
            this.loginScreen.passwordField.y = this.loginScreen.accountField.y;
            this.loginScreen.accountField.y = temp;
        }
        LoginScreen.resetLoginFields();
    }
}
