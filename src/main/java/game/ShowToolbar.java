package game;

import java.util.Vector;

import selrivo.main.GameCanvas;

public final class ShowToolbar implements Action {
	private FarmScreen screen;

	ShowToolbar(FarmScreen screen) {
		this.screen = screen;
	}

	/**
	 * Opens the six-entry overlay; the order added here is the display order, with back last.
	 */
	public final void execute() {
		Vector cmd = new Vector();
		cmd.addElement(screen.seedItem);
		cmd.addElement(screen.plantItem);
		cmd.addElement(screen.harvestItem);
		cmd.addElement(FarmScreen.getWaterItem(screen));
		cmd.addElement(screen.removeItem);
		cmd.addElement(screen.backItem);
		// Anchored at the horizontal centre, 65 pixels above the bottom bar, in cells of 32 pixels.
		GameCanvas.overlay.showMenu(cmd, GameCanvas.halfWidth,
				GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 65, 32);
	}
}
