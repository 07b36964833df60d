/*
 * Closes the reward options dialog without claiming anything.
 */
package game;

import selrivo.main.GameCanvas;

public final class CloseRewardAction implements Callback {
    CloseRewardAction(RewardMenuAction menu) {
    }

    public final void execute() {
        GameCanvas.closeDialog();
    }
}
