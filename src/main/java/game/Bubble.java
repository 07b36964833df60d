package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A small bubble of the evening scene. It rises slowly, swaying, and starts again from below once
 * it has left the top.
 */
public final class Bubble {
	/** The bubbles of the evening scene, rebuilt when the scene is set up. */
	public static Vector bubbles = new Vector();
	public int x;
	public int y;
	private final int kind;
	/** The lowest starting point so far: where bubbles come back. */
	private static int bottom;
	private final int size;
	private int speed;
	private int phase;

	public Bubble(int kind, int x, int y) {
		this.kind = kind;
		this.x = x;
		this.y = y;
		// Starting points are spread over the sky; a bubble that leaves the top comes back at
		// the lowest of them.
		if (y > bottom) {
			bottom = y;
		}
		this.size = RandomUtil.nextInt(2, 5);
		this.speed = RandomUtil.nextInt(1, 3);
		this.phase = RandomUtil.nextInt(0, 16);
	}

	public final void update() {
		this.y -= this.speed;
		// Sways one pixel left or right every 8 frames.
		this.phase = (this.phase + 1) & 15;
		if (this.phase == 0) {
			this.x++;
		} else if (this.phase == 8) {
			this.x--;
		}
		if (this.y < -this.size) {
			this.y = bottom;
		}
	}

	/**
	 * A hollow circle with a light spot, size 2 to 4 px.
	 */
	public final void draw(Graphics g, int x, int y) {
		g.setColor(this.kind == 0 ? 0xBFE8FF : 0xFFFFFF);
		g.drawArc(x, y, this.size, this.size, 0, 360);
		g.setColor(0xFFFFFF);
		g.fillRect(x + 1, y + 1, 1, 1);
	}
}
