/*
 * Action for the blank dialog items; it only clears the active dialog.
 */
package selrivo.main;

import game.Callback;

public final class EmptyDialogAction implements Callback {
	EmptyDialogAction() {
	}

	public final void execute() {
		GameCanvas.activeDialog = null;
	}
}
