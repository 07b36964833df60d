/*
 * Applies the new gold and dina balances sent with a level change, and congratulates the player if
 * the level rose.
 */
package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class LevelUpAction implements Callback {
    private FarmScreen owner;
    private final short gold;
    private final short dina;

    private final int level;

    LevelUpAction(FarmScreen owner, short gold, short dina, int level) {
        this.owner = owner;
        this.gold = gold;
        this.dina = dina;
        this.level = level;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        // Both setOwned calls happen before checkLevel; the congratulation uses user.level as
        // read after that check.
        SelriVoMidlet.user.setOwned(this.gold, 0);
        SelriVoMidlet.user.setOwned(this.dina, 1);
        // checkLevel decides whether the message shows. It is sent from id -9999 as "Admin" with
        // an empty last field.
        if (SelriVoMidlet.user.checkLevel(this.level)) {
            this.owner.showMessage(-9999, "Admin", new StringBuffer("Chúc mừng bạn đã được lên cấp ").append(SelriVoMidlet.user.level).toString(), "");
        }
    }
}
