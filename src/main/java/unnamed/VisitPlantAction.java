package unnamed;

import game.*;

public final class VisitPlantAction implements Callback {
    private BuildPlantListAction parent;
    private final VisitorInfo decoration;

    VisitPlantAction(BuildPlantListAction pParent, VisitorInfo pDecoration) {
        parent = pParent;
        decoration = pDecoration;
    }

    public final void execute() {
        // Sends this decoration id for slot selection[1]. The flag is true only in mode 0.
        Navigator.getInstance().placeItem(ScrollingBoard.boardType == 0, parent.garden.selection[1], decoration.id);
    }
}
