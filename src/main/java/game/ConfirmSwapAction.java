package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class ConfirmSwapAction implements Callback {
    private FarmScreen owner;
    private final int gold;
    private final int dina;

    ConfirmSwapAction(FarmScreen owner, int gold, int dina) {
        this.owner = owner;
        this.gold = gold;
        this.dina = dina;
    }

    public final void execute() {
        // Both balances are set before the screen's "Menu" list is pointed back at its own
        // entries and the dialog closes.
        SelriVoMidlet.user.setOwned(this.gold, 0);
        SelriVoMidlet.user.setOwned(this.dina, 1);
        this.owner.rightItem = null;
        this.owner.currentList = FarmScreen.getMenuList(this.owner);
        GameCanvas.closeDialog();
    }
}
