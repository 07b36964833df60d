package game;

/**
 * A shop item bought one at a time as a reward.
 */
public final class Reward extends SpeechBubble {
}
