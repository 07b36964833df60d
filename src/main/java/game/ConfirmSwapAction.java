package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class ConfirmSwapAction implements Callback {
    private FarmScreen owner;
    private final int slotIndex;
    private final int itemIndex;

    ConfirmSwapAction(FarmScreen owner, int slotIndex, int itemIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
        this.itemIndex = itemIndex;
    }

    public final void execute() {
        // Both slot values are set before the reward menu is repointed at this screen's menu
        // list and the dialog closes.
        SelriVoMidlet.gameData.setOwned(this.slotIndex, 0);
        SelriVoMidlet.gameData.setOwned(this.itemIndex, 1);
        this.owner.rightItem = null;
        this.owner.currentList = FarmScreen.getMenuList(this.owner);
        GameCanvas.closeDialog();
    }
}
