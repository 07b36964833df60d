/*
 * Accepted harvest-all step: requests harvesting every plot, passing whether boardType is 0, then
 * clears the active dialog.
 */
package game;

import selrivo.main.GameCanvas;

public final class HarvestAllConfirm implements Action {
	HarvestAllConfirm(HarvestAllPrompt prompt) {
	}

	public final void execute() {
		Navigator.getInstance().requestHarvestAll(
				ScrollingBoard.boardType == 0);
		GameCanvas.activeDialog = null;
	}
}
