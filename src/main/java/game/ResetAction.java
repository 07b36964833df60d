package game;

public final class ResetAction implements Callback {

    private InventoryScreen screen;

    ResetAction(InventoryScreen screen) {
        this.screen = screen;
    }

    @Override
	public final void execute() {
        // Delegates to the static openPopup, so this button and ConfirmAction share one path.
        InventoryScreen.openPopup(this.screen);
    }
}
