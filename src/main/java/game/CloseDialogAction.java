/*
 * Callback that closes the dialog and reopens Prefs with false and 1.
 */
package game;

import selrivo.main.GameCanvas;

public final class CloseDialogAction implements Callback {
	CloseDialogAction(ScrollingBoard b) {
	}

	public final void execute() {
		GameCanvas.closeDialog();
		Prefs.getInstance().open(false, 1);
	}
}
