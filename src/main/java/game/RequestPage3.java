/*
 * Requests page 3 from Navigator and shows a wait message meanwhile.
 */
package game;

import selrivo.main.GameCanvas;

public final class RequestPage3 implements Action {
	RequestPage3(FarmScreen screen) {
	}

	public final void execute() {
		Navigator.getInstance().requestPage(3);
		GameCanvas.showInfo("Xin chờ");
	}
}
