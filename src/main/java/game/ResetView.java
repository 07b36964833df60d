/*
 * Scrolls the farm screen back to its origin at (0, 0).
 */
package game;

public final class ResetView implements Action {
	private FarmScreen screen;

	ResetView(FarmScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		screen.scrollTo(0, 0);
	}
}
