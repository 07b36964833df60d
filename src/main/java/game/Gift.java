package game;

/**
 * A shop item bought one at a time as a gift.
 */
public final class Gift extends SpeechBubble {
}
