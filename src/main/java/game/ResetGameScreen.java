package game;

import selrivo.main.GameCanvas;

public final class ResetGameScreen implements Action {
	ResetGameScreen(MainMenuAction2 menu) {
	}

	/**
	 * Resets the FarmScreen singleton; the menu argument is not kept.
	 */
	public final void execute() {
		FarmScreen.getInstance().reset();
		/*
		 * Only shows the wait banner; no request is sent here.
		 */
		GameCanvas.showInfo("Xin chờ");
	}
}
