package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class PuzzleFinishCallback implements Callback {
	PuzzleFinishCallback() {
	}

	public void execute() {
		// Only a type -2 tile under the cursor passes its value to giveGold, before the board
		// resets.
		if (PuzzleBoard.tiles[PuzzleBoard.cursor].type == -2) {
			SelriVoMidlet.user.giveGold(PuzzleBoard.tiles[PuzzleBoard.cursor].value, 0);
		}
		GameCanvas.closeDialog();
		PuzzleBoard.reset();
	}
}
