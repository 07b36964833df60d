package game;

/**
 * A shop item that needs a player level.
 */
public final class Building extends SpeechBubble {
	public int requiredLevel;
}
