/*
 * Confirm callback that unlocks a row. Boards 0 and 3 call unlockRow, which gets true only on
 * board 0; all other types call unlockLoveRow.
 */
package game;

import selrivo.main.GameCanvas;

public final class ConfirmPurchaseAction implements Callback {
	ConfirmPurchaseAction(ScrollingBoard b) {
	}

	public final void execute() {
		switch (ScrollingBoard.boardType) {
		case 0:
		case 3:
			Navigator.getInstance().unlockRow(ScrollingBoard.boardType == 0, 0);
			break;
		default:
			Navigator.getInstance().unlockLoveRow(0);
		}

		GameCanvas.closeDialog();
	}
}
