/*
 * Dialog action that closes the message dialog and also clears its arrow flag.
 */
package selrivo.main;

import game.Callback;

public final class CloseDialogAction implements Callback {
	CloseDialogAction() {
	}

	public final void execute() {
		GameCanvas.closeDialog();
	}
}
