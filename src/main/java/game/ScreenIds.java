package game;

/**
 * Screens Navigator.navigate can go to; the values follow BaseScreen.nextScreen.
 */
public final class ScreenIds {
	/** GardenMenu, the four gardens. */
	public static final int MAIN_MENU = -1;

	private ScreenIds() {
	}
}
