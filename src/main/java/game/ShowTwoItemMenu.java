/*
 * Pops up a two-entry menu, seed item then plant item, at the horizontal centre 65 pixels above
 * the bottom bar with 32-pixel cells; no close entry is added.
 */
package game;

import java.util.Vector;

import selrivo.main.GameCanvas;

public final class ShowTwoItemMenu implements Action {
	private FarmScreen screen;

	ShowTwoItemMenu(FarmScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		Vector cmd = new Vector();
		cmd.addElement(FarmScreen.getSeedMenuItem(screen));
		cmd.addElement(FarmScreen.getPlantMenuItem(screen));
		GameCanvas.overlay.showMenu(cmd, GameCanvas.halfWidth,
				GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 65, 32);
	}
}
