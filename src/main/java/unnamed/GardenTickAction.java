package unnamed;

public final class GardenTickAction implements Callback {
    private GardenScreen garden;

    GardenTickAction(GardenScreen pGarden) {
        garden = pGarden;
    }

    public final void run() {
        // Order matters: a visible overlay closes, else an allowed overlay opens, else the menu
        // opens.
        if (Overlay.getInstance().visible) {
            garden.closeOverlay();
        } else if (GardenScreen.canOpenOverlay(garden)) {
            Overlay.getInstance().show();
            garden.openOverlay();
        } else {
            garden.openMenu();
        }
    }
}
