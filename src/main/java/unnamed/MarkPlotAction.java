package unnamed;

import game.*;

public final class MarkPlotAction implements Callback {
    private FarmScreen garden;

    MarkPlotAction(FarmScreen pGarden) {
        garden = pGarden;
    }

    /**
     * Same steps as slot marking, but lastSelected now holds plot index selection[0].
     */
    public final void execute() {
        ((Crop) garden.items[garden.selection[0]]).selected = true;
        garden.changed = true;
        garden.lastSelected = garden.selection[0];
    }
}
