/*
 * Confirmed step of the collect-all flow: asks Navigator to collect everything, then clears the
 * active dialog so it closes.
 */
package game;

import selrivo.main.GameCanvas;

public final class BorrowConfirm implements Action {
	BorrowConfirm(BorrowPrompt prompt) {
	}

	public final void execute() {
		Navigator.getInstance().collectAll();
		GameCanvas.activeDialog = null;
	}
}
