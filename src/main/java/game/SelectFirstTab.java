/*
 * Switches the farm screen to tab 0; no other state changes.
 */
package game;

public final class SelectFirstTab implements Action {
	private FarmScreen screen;

	SelectFirstTab(FarmScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		screen.setTab(0);
	}
}
