package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class LevelUpAction implements Callback {
    private FarmScreen owner;
    private final short level;
    private final short slot;

    private final int playerId;

    LevelUpAction(FarmScreen owner, short level, short slot, int playerId) {
        this.owner = owner;
        this.level = level;
        this.slot = slot;
        this.playerId = playerId;
    }

    public final void execute() {
        // The dialog closes before any stats change.
        GameCanvas.closeDialog();
        // Both setStat calls happen before checkLevel; the congratulation uses gameData.level as
        // read after that check.
        SelriVoMidlet.gameData.setOwned(this.level, 0);
        SelriVoMidlet.gameData.setOwned(this.slot, 1);
        if (SelriVoMidlet.gameData.checkLevel(this.playerId)) {
            this.owner.showMessage(-9999, "Admin", new StringBuffer("Chúc mừng bạn đã được lên cấp ").append(SelriVoMidlet.gameData.level).toString(), "");
        }
    }
}
