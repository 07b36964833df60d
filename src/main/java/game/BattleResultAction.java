/*
 * Accepts the wheel result: it reports true, marks the owner done and closes the dialog.
 */
package game;

import selrivo.main.GameCanvas;

public final class BattleResultAction implements Callback {
    private SelectScreen owner;

    BattleResultAction(SelectScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        Navigator.getInstance().sendWheelResult(true);
        // The done flag makes BattleTickAction's final report true as well.
        SelectScreen.setDone(this.owner, true);
        GameCanvas.closeDialog();
    }
}
