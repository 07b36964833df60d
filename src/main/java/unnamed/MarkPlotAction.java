package unnamed;

public final class MarkPlotAction implements Callback {
    private GardenScreen garden;

    MarkPlotAction(GardenScreen pGarden) {
        garden = pGarden;
    }

    /**
     * Same steps as slot marking, but markedIndex now holds plot index selection[0].
     */
    public final void run() {
        garden.plots[garden.selection[0]].marked = true;
        garden.hasMarked = true;
        garden.markedIndex = garden.selection[0];
    }
}
