package game;

public final class OpenMainScreen implements Action {
	OpenMainScreen(FarmScreen screen) {
	}

	/**
	 * Requests a reload before showing the select screen; the screen argument is unused.
	 */
	public final void execute() {
		Navigator.getInstance().requestReload();
		SelectScreen.getInstance().show();
	}
}
