/*
 * Grants the battle's reward value as gold through the user object, then shows the battle's quit
 * dialog.
 */
package game;

import selrivo.main.SelriVoMidlet;

public final class RewardAcceptTask implements Action {
    private RewardClaim owner;

    RewardAcceptTask(RewardClaim owner) {
        this.owner = owner;
    }
    public final void execute() {
        SelriVoMidlet.user.giveGold(owner.battle.rewardValue, 0);
        BattleScreen.showQuitDialog(owner.battle);
    }
}
