/*
 * Accepted removal: shows floating text style 0 up and to the left of the selected cell and
 * uproots the crop locally. It then requests removal of that plot with -1 as the last argument and
 * closes the dialog.
 */
package game;

import selrivo.main.GameCanvas;

public final class RemovePlantConfirm implements Action {
	private RemovePlantPrompt owner;
	private final Crop plant;

	RemovePlantConfirm(RemovePlantPrompt owner, Crop plant) {
		this.owner = owner;
		this.plant = plant;
	}

	public final void execute() {
		int idx = owner.screen.selection[0];
		// Cell position comes from the index, e.g. index 5 with 4 columns gives columnX[1] and
		// rowY[1].
		int x = owner.screen.columnX[idx % owner.screen.columns];
		int y = owner.screen.rowY[idx / owner.screen.columns];
		FloatingText text = new FloatingText();
		text.show(0, x - 10, y - 40);
		plant.uproot();
		Navigator.getInstance().requestRemove(
				ScrollingBoard.boardType == 0, owner.screen.selection[0], -1);
		GameCanvas.closeDialog();
	}
}
