/*
 * Decides how a battle reward is shown. An unlocked garden goes straight to the quit dialog, and
 * reward type -1 shows a gold notice. Other types show a dialog for the item found by type and
 * amount, or the quit dialog when none is found. Both the accept and dismiss actions also lead to
 * the quit dialog.
 */
package game;

import selrivo.main.GameCanvas;

public final class RewardClaim implements Action {
    final BattleScreen battle;

    RewardClaim(BattleScreen battle) {
        this.battle = battle;
    }
    public final void execute() {
        if (battle.gardenUnlocked) {
            BattleScreen.showQuitDialog(battle);
            return;
        }
        if (battle.rewardType == -1) {
            GameCanvas.showNotice("B\u1ea1n nh\u1eadn \u0111\u01b0\u1ee3c " + battle.rewardValue + "Gold", new RewardAcceptTask(this));
            return;
        }
        SpeechBubble item;
        if ((item = GameData.getInstance().findReward(battle.rewardType, battle.rewardAmount)) == null) {
            BattleScreen.showQuitDialog(battle);
            return;
        }
        GameCanvas.showDialog("B\u1ea1n nh\u1eadn \u0111\u01b0\u1ee3c " + battle.rewardValue + " " + item.caption, new RewardDismissTask(this), item, null);
    }
}
