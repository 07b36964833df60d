/*
 * Notice callback that reopens and then closes Prefs when it is the current scene. It then appends
 * a row to the board and closes the dialog.
 */
package game;

import selrivo.main.GameCanvas;

public final class ReloadBoardAction implements Callback {
	private ScrollingBoard board;

	ReloadBoardAction(ScrollingBoard b) {
		board = b;
	}

	public final void execute() {
		if (GameCanvas.currentScene instanceof Prefs) {
			Prefs.getInstance().open(false, 1);
			Prefs.getInstance().close();
		}
		board.addRow();
		GameCanvas.closeDialog();
	}
}
