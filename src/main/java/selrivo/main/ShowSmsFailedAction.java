/*
 * Callback for a failed SMS send; it shows a fixed message dialog.
 */
package selrivo.main;

import game.Callback;

public final class ShowSmsFailedAction implements Callback {
	ShowSmsFailedAction() {
	}

	public final void execute() {
		GameCanvas.showMessage("Gửi tin nhắn thất bại");
	}
}
