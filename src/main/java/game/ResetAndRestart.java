/*
 * Calls FarmScreen.getInstance, discarding the result, before refreshView; the screen argument is
 * ignored.
 */
package game;

public final class ResetAndRestart implements Action {
	ResetAndRestart(FarmScreen screen) {
	}

	public final void execute() {
		FarmScreen.getInstance();
		FarmScreen.refreshView();
	}
}
