/*
 * If a location is on screen, asks the Navigator to leave it at the stored map coordinates; then
 * shows the battle screen and closes the dialog.
 */
package game;

import selrivo.main.GameCanvas;

public final class ReturnToMapAction implements Action {
	ReturnToMapAction(MessageHandler handler) {
	}

	public final void execute() {
		if (GameCanvas.currentScene instanceof Location) {
			Navigator.getInstance().leaveLocation(Location.mapX, Location.mapY);
		}
		BattleScreen.getInstance().show();
		GameCanvas.closeDialog();
	}
}
