package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class QuestRewardAction implements Callback {
    private final int dinaNeeded;

    QuestRewardAction(QuestRewardPromptAction prompt, int dinaNeeded) {
        this.dinaNeeded = dinaNeeded;
    }

    public final void perform() {
        GameCanvas.closeDialog();
        // Needs currency[1] at least the dina amount; on success confirms, then closes the reward
        // menu.
        if (SelriVoMidlet.gameData.currency[1] < this.dinaNeeded) {
            BaseCanvas.showNotEnough();
        } else {
            Navigator.getInstance().confirmReward();
            RewardMenu.getInstance().close();
        }

    }
}
