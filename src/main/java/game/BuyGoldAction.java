/*
 * Callback that follows the same flow as the Dina purchase but passes currency code 0. After
 * reopening Prefs it also resets the Prefs quantity to 1.
 */
package game;

import selrivo.main.GameCanvas;

public final class BuyGoldAction implements Callback {
	private final int         amount;
	private final SpeechBubble item;

	BuyGoldAction(ScrollingBoard b, int qty, SpeechBubble target) {
		amount = qty;
		item   = target;
	}

	public final void execute() {
		// A non-positive amount stops here, so the dialog stays open and the quantity is not
		// reset.
		if (amount <= 0) {
			GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
			return;
		}

		switch (ScrollingBoard.boardType) {
		case 0:
			Navigator.getInstance().buy(true, item.kind, item.id, amount, 0);
			break;
		case 3:
			Navigator.getInstance().buy(false, item.kind, item.id, amount, 0);
			break;
		default:
			Navigator.getInstance().buyDirect(item.kind, item.id, amount, 0);
		}

		GameCanvas.closeDialog();
		Prefs.getInstance().open(false, 1);
		Prefs.getInstance().quantity = 1;
	}
}
