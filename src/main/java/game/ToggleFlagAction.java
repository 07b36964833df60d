package game;

public final class ToggleFlagAction implements Callback {

    private InventoryScreen game;

    ToggleFlagAction(InventoryScreen game) {
        this.game = game;
    }

    @Override
	public final void execute() {
        // Flips the flag on every call. BackOrExitAction reads it and clears it.
        this.game.showInfo = !this.game.showInfo;
    }
}
