/*
 * Removes the selected plot's crop. With action code -49 it removes at once, with the same
 * floating text, local uproot and request that RemovePlantConfirm uses. Any other code asks for
 * confirmation first, passing the crop along.
 */
package game;

import selrivo.main.GameCanvas;

public final class RemovePlantPrompt implements Action {
	final FarmScreen screen;

	RemovePlantPrompt(FarmScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		Crop c = (Crop) screen.items[screen.selection[0]];
		if (c.state.action == -49) {
			int idx = screen.selection[0];
			int x = screen.columnX[idx % screen.columns];
			int y = screen.rowY[idx / screen.columns];
			FloatingText text = new FloatingText();
			text.show(0, x - 10, y - 40);
			c.uproot();
			Navigator.getInstance().requestRemove(
					ScrollingBoard.boardType == 0, screen.selection[0], -1);
		} else {
			GameCanvas.showConfirm("Bạn có muốn phá cây trồng",
					new RemovePlantConfirm(this, c));
		}
	}
}
