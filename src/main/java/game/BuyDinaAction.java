/*
 * Menu callback that buys the chosen bubble's item in the given quantity with currency code 1. It
 * picks the Navigator call by the static board type, then closes the dialog and reopens Prefs.
 */
package game;

import selrivo.main.GameCanvas;

public final class BuyDinaAction implements Callback {
	private final int         amount;
	private final SpeechBubble item;

	BuyDinaAction(ScrollingBoard b, int qty, SpeechBubble target) {
		amount = qty;
		item   = target;
	}

	public final void execute() {
		if (amount <= 0) {
			GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
			return;
		}

		// Boards 0 and 3 both use buy and differ only in its first flag; any other type, including
		// -1, uses buyDirect.
		switch (ScrollingBoard.boardType) {
		case 0:
			Navigator.getInstance().buy(true, item.kind, item.id, amount, 1);
			break;
		case 3:
			Navigator.getInstance().buy(false, item.kind, item.id, amount, 1);
			break;
		default:
			Navigator.getInstance().buyDirect(item.kind, item.id, amount, 1);
		}

		GameCanvas.closeDialog();
		Prefs.getInstance().open(false, 1);
	}
}
