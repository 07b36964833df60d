package unnamed;

import game.*;

public final class MarkSlotAction implements Callback {
    private FarmScreen garden;

    MarkSlotAction(FarmScreen pGarden) {
        garden = pGarden;
    }

    /**
     * Marks slot selection[1], so lastSelected then holds a slot index, not a plot index.
     */
    public final void execute() {
        garden.mapItems[garden.selection[1]].selected = true;
        garden.changed = true;
        garden.lastSelected = garden.selection[1];
    }
}
