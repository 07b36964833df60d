/*
 * Returns the screen to its default item and action, resets the preset plant and seed ids to -1
 * and clears the busy flag.
 */
package game;

public final class ResetState implements Action {
	private FarmScreen screen;

	ResetState(FarmScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		screen.activeItem = screen.defaultItem;
		screen.activeAction = screen.defaultAction;
		FarmScreen.setPlantId(screen, -1);
		FarmScreen.setSeedId(screen, -1);
		FarmScreen.setBusy(screen, false);
	}
}
