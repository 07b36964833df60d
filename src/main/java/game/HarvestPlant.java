/*
 * Harvests the selected plot. When boardType is 0 it first clears the crop's watering flag and
 * plays floating text and a pop effect above the plot's cell. On any board it then requests the
 * harvest and marks the screen busy.
 */
package game;

public final class HarvestPlant implements Action {
	private FarmScreen screen;

	HarvestPlant(FarmScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		if (ScrollingBoard.boardType == 0) {
			int idx = screen.selection[0];
			Crop c = (Crop) screen.items[idx];
			c.state.needsWater = false;
			// The selection index maps to a grid cell, e.g. index 7 with 3 columns gives column 1
			// (7 % 3) and row 2 (7 / 3).
			int x = screen.columnX[idx % screen.columns];
			int y = screen.rowY[idx / screen.columns];
			FloatingText text = new FloatingText();
			text.show(1, x + 10, y - 50);
			PopEffect effect = new PopEffect();
			effect.riseSpeed = 10;
			effect.duration = 60;
			effect.play(x, y - 50);
		}

		Navigator.getInstance().requestHarvest(
				ScrollingBoard.boardType == 0, screen.ownerId,
				screen.selection[0]);
		FarmScreen.setBusy(screen, true);
	}
}
