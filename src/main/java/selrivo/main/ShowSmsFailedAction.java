package selrivo.main;

import game.Callback;

public final class ShowSmsFailedAction implements Callback {
	ShowSmsFailedAction() {
	}

	/**
	 * Runs on the SMS thread and replaces any open dialog.
	 */
	public final void invoke() {
		GameCanvas.showMessage("Gửi tin nhắn thất bại");
	}
}
