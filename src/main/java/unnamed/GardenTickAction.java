/*
 * Toggles the garden overlay: it hides the overlay when it is visible, shows it when
 * FarmScreen.canOpenOverlay allows, and otherwise opens the garden menu.
 */
package unnamed;

import game.*;

public final class GardenTickAction implements Callback {
    private FarmScreen garden;

    public GardenTickAction(FarmScreen pGarden) {
        garden = pGarden;
    }

    public final void execute() {
        if (Overlay.getInstance().visible) {
            garden.closeOverlay();
        } else if (FarmScreen.canOpenOverlay(garden)) {
            Overlay.getInstance().show();
            garden.openOverlay();
        } else {
            garden.openMenu();
        }
    }
}
