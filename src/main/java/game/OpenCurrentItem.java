/*
 * Opens the ranking. Without cached ranking data it shows an info message and requests ranking
 * page 0; otherwise it resets the parent's page offset and opens the cached ranking.
 */
package game;

import selrivo.main.GameCanvas;

public final class OpenCurrentItem implements Action {
	private MainMenuAction2 farm;

	OpenCurrentItem(MainMenuAction2 farm) {
		this.farm = farm;
	}

	public final void execute() {
		if (GameData.getInstance().ranking == null) {
			GameCanvas
					.showInfo("Thế Giới Game Di Động \n www.mobile-portal.example ");
			Navigator.getInstance().requestRanking(0);
		} else {
			farm.parent.pageOffset = 0;
			farm.parent.openRanking(GameData.getInstance().ranking);
		}
	}
}
