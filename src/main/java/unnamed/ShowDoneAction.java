/*
 * Harvests the selected plot when its crop is finished; otherwise it floats a red message up and
 * to the left of the plot.
 */
package unnamed;

import game.*;

public final class ShowDoneAction implements Callback {
    private FarmScreen garden;

    ShowDoneAction(FarmScreen pGarden) {
        garden = pGarden;
    }

    public final void execute() {
        Crop plot;
        if ((plot = (Crop) garden.items[garden.selection[0]]).isFinished()) {
            Navigator.getInstance().harvest(garden.ownerId, garden.selection[0]);
        } else {
            int index;
            // Plots are numbered row by row: with 4 columns, index 6 maps to column 2 and row 1.
            int scrX = garden.columnX[(index = garden.selection[0]) % garden.columns];
            int scrY = garden.rowY[index / garden.columns];
            FloatingText plotPopup = new FloatingText();
            plotPopup.show("Hết rồi", scrX - 20, scrY - 20, 0xff0000, 0);    // Show text
        }
    }
}
