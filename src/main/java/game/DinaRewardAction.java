package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class DinaRewardAction implements Callback {
    private final int dinaNeeded;

    DinaRewardAction(RewardMenuAction menu, int dinaNeeded) {
        this.dinaNeeded = dinaNeeded;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        // Same as GoldRewardAction but checks amounts[1]; exactly enough dina passes. The dialog
        // closes either way.
        if (SelriVoMidlet.user.amounts[1] < this.dinaNeeded) {
            BaseCanvas.showNotEnough();
        } else {
            Navigator.getInstance().claimReward();
        }

    }
}
