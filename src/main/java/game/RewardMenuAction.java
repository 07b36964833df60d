/*
 * Lets the player claim a reward, choosing gold or dina payment when either amount is set.
 */
package game;

import java.util.Vector;
import selrivo.main.GameCanvas;

public final class RewardMenuAction implements Callback {
    private final int goldAmount;
    private final int dinaAmount;

    RewardMenuAction(FarmScreen screen, int goldAmount, int dinaAmount) {
        this.goldAmount = goldAmount;
        this.dinaAmount = dinaAmount;
    }

    public final void execute() {
        // With both amounts zero, the reward is claimed at once with no dialog.
        if (this.goldAmount == 0 && this.dinaAmount == 0) {
            Navigator.getInstance().claimReward();
        } else {
            // Options are built per currency. For gold 50 and dina 0, the list is "50 Gold" then
            // close. An amount at or below zero gets no entry.
            Vector options = new Vector();
            if (this.goldAmount > 0) {
                options.addElement(new MenuItem(new StringBuffer(String.valueOf(this.goldAmount)).append(" Gold").toString(),
                        new GoldRewardAction(this, this.goldAmount)));
            }
            if (this.dinaAmount > 0) {
                options.addElement(new MenuItem(new StringBuffer(String.valueOf(this.dinaAmount)).append(" Dina").toString(),
                        new DinaRewardAction(this, this.dinaAmount)));
            }
            // The close entry is always present, so a dialog can be left without paying.
            options.addElement(new MenuItem("Đóng", new CloseRewardAction(this)));
            GameCanvas.showOptions("Nhận nhiệm vụ", options);
        }
    }
}
