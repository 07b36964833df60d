package game;

import selrivo.main.GameCanvas;

/**
 * The notice that the player's garden is under attack. Its OK leaves whatever board is showing
 * for the garden menu (LogoutAction).
 */
public final class AttackWarning {
	private final String message;

	public AttackWarning(String message) {
		this.message = message;
	}

	public final void show() {
		GardenMenu.attacked = true;
		GameCanvas.showNotice(this.message, new LogoutAction(this));
	}
}
