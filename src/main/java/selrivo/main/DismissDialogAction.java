/*
 * Dialog action that only clears the active dialog, leaving the arrow flag alone.
 */
package selrivo.main;

import game.Callback;

public final class DismissDialogAction implements Callback {
	DismissDialogAction() {
	}

	public final void execute() {
		GameCanvas.activeDialog = null;
	}
}
