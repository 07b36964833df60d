package game;

import selrivo.main.GameCanvas;

public final class RewardClaim implements Action {
    final BattleScreen gift;

    RewardClaim(BattleScreen gift) {
        this.gift = gift;
    }
    /**
     * When the garden is unlocked, the reward flow is skipped and only the quit dialog is shown.
     */
    public final void execute() {
        var gift = this.gift;
        if (gift.gardenUnlocked) {
            BattleScreen.showQuitDialog(gift);
            return;
        }
        // A reward type of -1 means gold, which is credited only when the notice is accepted.
        if (gift.rewardType == -1) {
            GameCanvas.showNotice("B\u1ea1n nh\u1eadn \u0111\u01b0\u1ee3c " + gift.rewardValue + "Gold", new RewardAcceptTask(this));
            return;
        }
        SpeechBubble item;
        // An unknown type and amount pair falls back to the quit dialog.
        if ((item = GameData.getInstance().findReward(gift.rewardType, gift.rewardAmount)) == null) {
            BattleScreen.showQuitDialog(gift);
            return;
        }
        SpeechBubble bubble = item;
        GameCanvas.showDialog("B\u1ea1n nh\u1eadn \u0111\u01b0\u1ee3c " + gift.rewardValue + " " + item.caption, new RewardDismissTask(this), bubble, null);
    }
}
