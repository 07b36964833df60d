package unnamed;

import game.*;

public final class ClearSlotAction implements Callback {
    private FarmScreen garden;

    ClearSlotAction(FarmScreen pGarden) {
        garden = pGarden;
    }

    public final void execute() {
        // Sends -1 in place of a decoration id for slot selection[1].
        Navigator.getInstance().placeItem(ScrollingBoard.boardType == 0, garden.selection[1], -1);
    }
}
