package game;

import selrivo.main.GameCanvas;

public final class OpenSelectedItem implements Action {
	private FarmScreen screen;

	OpenSelectedItem(FarmScreen screen) {
		this.screen = screen;
	}

	/**
	 * Resets pendingIndex before branching; with no pending item it shows info and requests it
	 * instead of opening one.
	 */
	public final void execute() {
		FarmScreen.pendingIndex = 0;
		if (GameData.getInstance().pendingItem == null) {
			GameCanvas
					.showInfo("Thế Giới Game Di Động \n www.mobile-portal.example ");
			Navigator.getInstance().requestPendingItem();
		} else {
			screen.openItem(GameData.getInstance().pendingItem);
		}
	}
}
