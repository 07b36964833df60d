package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class GoldRewardAction implements Callback {
    private final int goldNeeded;

    GoldRewardAction(RewardMenuAction menu, int goldNeeded) {
        this.goldNeeded = goldNeeded;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        // Closes the dialog, then claims only if amounts[0] covers the gold; equal amounts are
        // enough.
        if (SelriVoMidlet.user.amounts[0] < this.goldNeeded) {
            BaseCanvas.showNotEnough();
        } else {
            Navigator.getInstance().claimReward();
        }

    }
}
