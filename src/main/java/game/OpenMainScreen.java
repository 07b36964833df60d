package game;

public final class OpenMainScreen implements Action {
	OpenMainScreen(FarmScreen screen) {
	}

	/**
	 * Asks for the lucky wheel before showing it (SelectScreen); the screen argument is unused.
	 */
	public final void execute() {
		Navigator.getInstance().openWheel();
		SelectScreen.getInstance().show();
	}
}
