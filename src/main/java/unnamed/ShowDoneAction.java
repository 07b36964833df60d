package unnamed;

public final class ShowDoneAction implements Callback {
    private GardenScreen garden;

    ShowDoneAction(GardenScreen pGarden) {
        garden = pGarden;
    }

    public final void run() {
        Plot plot;
        // Only a ready plot sends a collect request. Otherwise a floating note is shown at the
        // plot.
        if ((plot = (Plot) garden.plots[garden.selection[0]]).isReady()) {
            ServerApi.getInstance().collect(garden.ownerId, garden.selection[0]);
        } else {
            int index;
            // Column is index mod columns and row is index div columns. For example, index 7 with
            // 3 columns gives column 1, row 2.
            int scrX = garden.columnX[(index = garden.selection[0]) % garden.columns];
            int scrY = garden.rowY[index / garden.columns];
            FloatingText plotPopup = new FloatingText();
            plotPopup.show("Hết rồi", scrX - 20, scrY - 20, 0xff0000, 0);    // Show text
        }
    }
}
