/*
 * Runs once the user accepts the destroy prompt. It sends a destroy request for the parent
 * screen's selected index, cast to short, then closes the dialog.
 */
package game;

import selrivo.main.GameCanvas;

public final class DestroyConfirmAction implements Callback {

    private DestroyRequestAction parent;

    DestroyConfirmAction(DestroyRequestAction parent) {
        this.parent = parent;
    }

    @Override
	public final void execute() {
        Navigator.getInstance().sendDestroy((short) this.parent.screen.selectedIndex);
        GameCanvas.closeDialog();
    }
}
