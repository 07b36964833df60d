/*
 * Guards the collect-all request: when getBorrowablePlants finds nothing among the screen's items
 * it shows a message, otherwise a confirmation whose accept action is BorrowConfirm.
 */
package game;

import selrivo.main.GameCanvas;

public final class BorrowPrompt implements Action {
	private FarmScreen screen;

	BorrowPrompt(FarmScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		// A size of zero means nothing to collect, so neither a confirmation nor a request
		// happens.
		if (FarmScreen.getBorrowablePlants(screen.items).size() <= 0) {
			GameCanvas.showMessage("Chưa có tiền để lượm");
		} else {
			GameCanvas.showConfirm(
					"Lượm tiền toàn bộ sẽ mất 1 Dina,bạn có đồng ý không?",
					new BorrowConfirm(this));
		}
	}
}
