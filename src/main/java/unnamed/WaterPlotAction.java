package unnamed;

public final class WaterPlotAction implements Callback {
    private GardenScreen garden;

    WaterPlotAction(GardenScreen pGarden) {
        garden = pGarden;
    }

    public final void run() {
        // Acts on plot selection[0], passing 0 before the index and -1 after it.
        ServerApi.getInstance().tendPlot(ViewState.mode == 0, 0, garden.selection[0], -1);
    }
}
