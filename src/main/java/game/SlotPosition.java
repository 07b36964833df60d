package game;

/**
 * A small mutable record of ints: a point, a visible index range (x = first, y = end), a touch
 * mark, or an animated decoration with its own timer and velocity.
 */
public final class SlotPosition {
	public int x;
	public int y;
	/** Growing size of a touch mark. */
	public int size;
	/** Kind of decoration (picks the image). */
	public int kind;
	public int phase;
	public int direction;
	public int tick;
	public int tickLimit;
	public int frame;
	public int velX;
	public int velY;

	public SlotPosition() {
	}

	public SlotPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public SlotPosition(int x, int y, int kind) {
		this.x = x;
		this.y = y;
		this.kind = kind;
	}
}
