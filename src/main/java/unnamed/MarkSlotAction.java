package unnamed;

public final class MarkSlotAction implements Callback {
    private GardenScreen garden;

    MarkSlotAction(GardenScreen pGarden) {
        garden = pGarden;
    }

    /**
     * Marks slot selection[1], so markedIndex then holds a slot index, not a plot index.
     */
    public final void run() {
        garden.slots[garden.selection[1]].marked = true;
        garden.hasMarked = true;
        garden.markedIndex = garden.selection[1];
    }
}
