package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class DinaRewardAction implements Callback {
    private final int dinaNeeded;

    DinaRewardAction(RewardMenuAction menu, int dinaNeeded) {
        this.dinaNeeded = dinaNeeded;
    }

    public final void perform() {
        GameCanvas.closeDialog();
        // Same as GoldRewardAction but checks currency[1]; exactly enough dina passes. The dialog
        // closes either way.
        if (SelriVoMidlet.gameData.currency[1] < this.dinaNeeded) {
            BaseCanvas.showNotEnough();
        } else {
            Navigator.getInstance().claimReward();
        }

    }
}
