package game;

public final class ResetAction implements Callback {

    private InventoryScreen game;

    ResetAction(InventoryScreen game) {
        this.game = game;
    }

    @Override
	public final void execute() {
        // Delegates to the static openPopup, so this button and ConfirmAction share one path.
        InventoryScreen.openPopup(this.game);
    }
}
