/*
 * Sends a water request for plot selection[0] with 0 and item -1; the flag is true only in board
 * mode 0.
 */
package unnamed;

import game.*;

public final class WaterPlotAction implements Callback {
    private FarmScreen garden;

    WaterPlotAction(FarmScreen pGarden) {
        garden = pGarden;
    }

    public final void execute() {
        Navigator.getInstance().water(ScrollingBoard.boardType == 0, 0, garden.selection[0], -1);
    }
}
