/*
 * Sends a fertilize request for plot selection[0] with item -1; the flag is true only in board
 * mode 0.
 */
package unnamed;

import game.*;

public final class HarvestPlotAction implements Callback {
    private FarmScreen garden;

    HarvestPlotAction(FarmScreen pGarden) {
        garden = pGarden;
    }

    public final void execute() {
        Navigator.getInstance().fertilize(ScrollingBoard.boardType == 0, garden.selection[0], -1);
    }
}
