/*
 * Closes the monster info dialog that MonsterInfoAction opens.
 */
package game;

import selrivo.main.GameCanvas;

public final class CloseInfoAction implements Callback {
    CloseInfoAction(MonsterInfoAction info) {
    }

    public final void execute() {
        GameCanvas.closeDialog();
    }
}
