/*
 * Shows a wait message and requests the daily quests; the menu argument is ignored.
 */
package game;

import selrivo.main.GameCanvas;

public final class ShowWelcome implements Action {
	ShowWelcome(MainMenuAction2 menu) {
	}

	public final void execute() {
		GameCanvas
				.showInfo("Xin chờ");
		Navigator.getInstance().requestDailyQuests();
	}
}
