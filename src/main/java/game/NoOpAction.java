/*
 * Action whose execute does nothing; its screen argument is ignored.
 */
package game;

public final class NoOpAction implements Action {
	NoOpAction(FarmScreen screen) {
	}

	public final void execute() {
	}
}
