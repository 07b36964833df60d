/*
 * Callback for a successful SMS send; it shows a fixed message dialog.
 */
package selrivo.main;

import game.Callback;

public final class ShowSmsSentAction implements Callback {
	ShowSmsSentAction() {
	}

	public final void execute() {
		GameCanvas.showMessage("Gửi tin nhắn thành công");
	}
}
