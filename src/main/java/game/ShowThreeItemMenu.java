/*
 * Pops up a menu with the harvest and remove items plus the shared close item, at the horizontal
 * centre 65 pixels above the bottom bar, with 32-pixel cells.
 */
package game;

import java.util.Vector;

import selrivo.main.GameCanvas;

public final class ShowThreeItemMenu implements Action {
	private FarmScreen screen;

	ShowThreeItemMenu(FarmScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		Vector cmd = new Vector();
		cmd.addElement(FarmScreen.getHarvestMenuItem(screen));
		cmd.addElement(FarmScreen.getRemoveMenuItem(screen));
		cmd.addElement(BaseCanvas.closeItem);
		GameCanvas.overlay.showMenu(cmd, GameCanvas.halfWidth,
				GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 65, 32);
	}
}
