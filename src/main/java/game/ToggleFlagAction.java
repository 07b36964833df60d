package game;

public final class ToggleFlagAction implements Callback {

    private InventoryScreen game;

    ToggleFlagAction(InventoryScreen game) {
        this.game = game;
    }

    @Override
	public final void perform() {
        // Flips the flag on every call. BackOrExitAction reads it and clears it.
        this.game.flagged = !this.game.flagged;
    }
}
