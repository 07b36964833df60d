package game;

/**
 * A shop item that is a unit: id -99 opens a new cloud floor, 67 and 68 are the monster items.
 * state matters on the love-garden board: 0 can only be bought with Tim, 1 not with Tim.
 */
public final class Unit extends SpeechBubble {
	public byte state;
}
