package unnamed;

public final class HarvestPlotAction implements Callback {
    private GardenScreen garden;

    HarvestPlotAction(GardenScreen pGarden) {
        garden = pGarden;
    }

    public final void run() {
        // Targets plot selection[0], not a slot, and passes -1 as the final argument.
        ServerApi.getInstance().harvestPlot(ViewState.mode == 0, garden.selection[0], -1);
    }
}
