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

    public final void perform() {
        // Both slot values are set before the reward menu is repointed at this screen's lookup
        // list and the dialog closes.
        SelriVoMidlet.gameData.setSlotValue(this.slotIndex, 0);
        SelriVoMidlet.gameData.setSlotValue(this.itemIndex, 1);
        RewardMenu.getInstance().pendingScreen = null;
        RewardMenu.getInstance().currentList = FarmScreen.lookup(this.owner);
        GameCanvas.closeDialog();
    }
}
