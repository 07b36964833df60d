package game;

/**
 * Holds the table the player is at.
 */
public final class GameSession {
	private static Location current;

	/**
	 * Drops the table, so the next current() starts an empty one.
	 */
	public static void reset() {
		current = null;
	}

	public static Location current() {
		if (current == null) {
			current = new Location();
		}
		return current;
	}
}
