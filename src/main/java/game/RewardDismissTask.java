/*
 * Dismissing the reward dialog leads straight to the battle's quit dialog.
 */
package game;

public final class RewardDismissTask implements Action {
    private RewardClaim owner;

    RewardDismissTask(RewardClaim owner) {
        this.owner = owner;
    }
    public final void execute() {
        BattleScreen.showQuitDialog(owner.battle);
    }
}
