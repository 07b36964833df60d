/*
 * Shows a yes/no confirmation before moving to the forum; accepting runs a PlantSelectedAction
 * built from this prompt.
 */
package game;

import selrivo.main.GameCanvas;

public final class ForumPrompt implements Action {
	public final MainMenuAction2 menu;

	ForumPrompt(MainMenuAction2 menu) {
		this.menu = menu;
	}

	public final void execute() {
		GameCanvas.showConfirm(
				"Bạn có muốn chuyển đến diễn đàn không?",
				new PlantSelectedAction(this));
	}
}
