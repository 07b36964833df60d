/*
 * Validates a password change form, then asks for confirmation before anything is sent.
 */
package game;

import selrivo.main.GameCanvas;

public final class ChangePasswordAction implements Callback {
    private final InputField[] inputs;

    ChangePasswordAction(FarmScreen screen, InputField[] inputs) {
        this.inputs = inputs;
    }

    /**
     * The inputs hold the old, new and repeated password, in that order, and each is trimmed.
     */
    public final void execute() {
        String oldPassword = this.inputs[0].getText().trim();
        String newPassword = this.inputs[1].getText().trim();
        String repeatedPassword = this.inputs[2].getText().trim();
        // Length is counted after trimming, so "abcde" passes and "abcd" is refused. The old
        // password is not checked here.
        if (newPassword.length() < 5) {
            GameCanvas.showMessage("Mật khẩu phải nhiều hơn 5 kí tự");
        } else if (!newPassword.equals(repeatedPassword)) {
            GameCanvas.showMessage("Mật khẩu nhập lại không khớp");
        } else {
            // SubmitPasswordAction carries both values and sends them only if the user confirms.
            GameCanvas.showConfirm("Bạn chắc chắn muốn thay đổi mật khẩu ?. Một tin nhắn kết quả sẽ trả về cho bạn.", new SubmitPasswordAction(this, oldPassword, newPassword));
        }
    }
}
