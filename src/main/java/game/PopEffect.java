package game;

import javax.microedition.lcdui.Graphics;

/**
 * A burst of sparks that spreads out from a point while it drifts upwards, then vanishes.
 */
public final class PopEffect extends Widget {
	/** Upward drift, in tenths of a pixel per frame. */
	public int riseSpeed = 10;
	/** Lifetime in frames. */
	public int duration = 30;
	private static final int SPARKS = 8;
	/** Unit directions of the sparks, times 100. */
	private static final int[] DX = { 100, 71, 0, -71, -100, -71, 0, 71 };
	private static final int[] DY = { 0, 71, 100, 71, 0, -71, -100, -71 };

	public final void play(int x, int y) {
		startAt(x, y);
	}

	public final void update() {
		ageOneFrame(this.duration);
	}

	/**
	 * The ring grows quickly, then slows down at 20 px; the sparks blink in the second half.
	 */
	public final void paint(Graphics g) {
		if (this.age > this.duration / 2 && this.age % 2 == 1) {
			return;
		}
		int cy = this.y - this.riseSpeed * this.age / 10;
		int radius = 20 - 20 / (this.age + 1);
		g.setColor(this.age % 4 < 2 ? 0xFFF200 : 0xFFFFFF);
		for (int i = 0; i < SPARKS; i++) {
			int sx = this.x + DX[i] * radius / 100;
			int sy = cy + DY[i] * radius / 100;
			g.fillRect(sx - 1, sy, 3, 1);
			g.fillRect(sx, sy - 1, 1, 3);
		}
	}
}
