/*
 * Sends the confirmed password change and shows a wait banner.
 */
package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class SubmitPasswordAction implements Callback {
    private final String oldPassword;
    private final String newPassword;

    SubmitPasswordAction(ChangePasswordAction form, String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public final void execute() {
        // The account and referral code come from the midlet's static state; the old and new
        // values come from ChangePasswordAction.
        Navigator.getInstance().sendPassword(SelriVoMidlet.user.account, this.oldPassword, this.newPassword, SelriVoMidlet.referralCode);
        GameCanvas.showInfo("Xin chờ");
    }
}
