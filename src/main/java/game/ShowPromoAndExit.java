/*
 * Shows a promotional info message and asks Navigator for the home screen; the screen argument is
 * ignored.
 */
package game;

import selrivo.main.GameCanvas;

public final class ShowPromoAndExit implements Action {
	ShowPromoAndExit(FarmScreen screen) {
	}

	public final void execute() {
		GameCanvas.showInfo("Thế Giới Game Di Động \n www.mobile-portal.example ");
		Navigator.getInstance().requestHome();
	}
}
