package game;

import selrivo.main.SelriVoMidlet;

public final class RewardAcceptTask implements Action {
    private RewardClaim owner;

    RewardAcceptTask(RewardClaim owner) {
        this.owner = owner;
    }
    public final void execute() {
        var gift = this.owner;
        // Gold is credited first, then the battle's quit dialog is shown.
        SelriVoMidlet.gameData.giveGold(gift.battle.rewardValue, 0);
        gift = this.owner;
        BattleScreen.showQuitDialog(gift.battle);
    }
}
