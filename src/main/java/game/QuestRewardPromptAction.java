/*
 * Asks for confirmation before having a quest completed for a dina amount.
 */
package game;

import selrivo.main.GameCanvas;

public final class QuestRewardPromptAction implements Callback {
    private final int dinaAmount;

    QuestRewardPromptAction(FarmScreen screen, int dinaAmount) {
        this.dinaAmount = dinaAmount;
    }

    /**
     * The confirm text shows the amount. QuestRewardAction checks the balance only after the user
     * confirms.
     */
    public final void execute() {
        GameCanvas.showConfirm("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với " + this.dinaAmount + " dina", new QuestRewardAction(this, this.dinaAmount));
    }
}
