/*
 * Accepted water-all step: requests watering every plot, passing whether boardType is 0, then
 * clears the active dialog.
 */
package game;

import selrivo.main.GameCanvas;

public final class WaterAllConfirm implements Action {
	WaterAllConfirm(WaterAllPrompt prompt) {
	}

	public final void execute() {
		Navigator.getInstance().requestWaterAll(
				ScrollingBoard.boardType == 0);
		GameCanvas.activeDialog = null;
	}
}
