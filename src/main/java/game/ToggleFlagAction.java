/*
 * Flips the inventory screen's showInfo flag each time it runs, turning the info view on or off.
 */
package game;

public final class ToggleFlagAction implements Callback {

    private InventoryScreen screen;

    ToggleFlagAction(InventoryScreen screen) {
        this.screen = screen;
    }

    @Override
	public final void execute() {
        this.screen.showInfo = !this.screen.showInfo;
    }
}
