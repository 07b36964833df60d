package game;

/**
 * Whose turn it is at the table, as a seat index; a new snapshot starts at 0.
 */
public final class TurnState {
	public static int index;
}
