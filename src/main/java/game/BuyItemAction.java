/*
 * Callback that rejects non-positive amounts, then buys through buy with flag false and currency
 * code 0 on every board type. It then closes the dialog and resets the quantity to 1.
 */
package game;

import selrivo.main.GameCanvas;

public final class BuyItemAction implements Callback {
	private final int         amount;
	private final SpeechBubble item;

	BuyItemAction(ScrollingBoard b, int qty, SpeechBubble target) {
		amount = qty;
		item   = target;
	}

	public final void execute() {
		if (amount <= 0) {
			GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
			return;
		}
		Navigator.getInstance().buy(false, item.kind, item.id, amount, 0);
		GameCanvas.closeDialog();
		Prefs.getInstance().open(false, 1);
		Prefs.getInstance().quantity = 1;
	}
}
