package game;

public final class ResetGameScreen implements Action {
	ResetGameScreen(MainMenuAction2 menu) {
	}

	/**
	 * Resets the FarmScreen singleton; the menu argument is not kept.
	 */
	public final void execute() {
		FarmScreen.getInstance().reset();
		// Then the form of "Đổi mật khẩu": old, new and repeated password.
		FarmScreen.getInstance().openPasswordForm();
	}
}
