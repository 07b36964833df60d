package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class QuestRewardAction implements Callback {
    private final int dinaNeeded;

    QuestRewardAction(QuestRewardPromptAction prompt, int dinaNeeded) {
        this.dinaNeeded = dinaNeeded;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        // Needs amounts[1] at least the dina amount; on success confirms, then closes the reward
        // menu.
        if (SelriVoMidlet.user.amounts[1] < this.dinaNeeded) {
            BaseCanvas.showNotEnough();
        } else {
            Navigator.getInstance().confirmReward();
            RewardMenu.getInstance().close();
        }

    }
}
