/*
 * Dialog action that closes the dialog and then may add a puzzle tile's value to the user.
 */
package selrivo.main;

import game.Callback;
import game.PuzzleBoard;
import game.SelectScreen;

public final class ConfirmRewardAction implements Callback {
	ConfirmRewardAction() {
	}

	public final void execute() {
		GameCanvas.activeDialog = null;
		// The value is added only on the select screen, with a non-negative target whose tile type
		// is -2.
		if (GameCanvas.currentScene instanceof SelectScreen && PuzzleBoard.target >= 0 && PuzzleBoard.tiles[PuzzleBoard.target].type == -2) {
			SelriVoMidlet.user.amounts[0] += PuzzleBoard.tiles[PuzzleBoard.target].value;
		}

	}
}
