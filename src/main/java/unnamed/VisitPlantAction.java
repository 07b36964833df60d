package unnamed;

import game.*;

public final class VisitPlantAction implements Callback {
    private BuildPlantListAction parent;
    private final VisitorInfo plant;

    VisitPlantAction(BuildPlantListAction pParent, VisitorInfo pPlant) {
        parent = pParent;
        plant = pPlant;
    }

    public final void execute() {
        // Sends this plant id for slot selection[1]. The flag is true only in mode 0.
        Navigator.getInstance().placeItem(ScrollingBoard.boardType == 0, parent.garden.selection[1], plant.id);
    }
}
