package game;

import javax.microedition.lcdui.Graphics;

/**
 * A shot of a defender flying right along its lane (column). Only enemies of the same element
 * (kind) are hit. A hit shows a short burst before the shot expires; a miss expires at once.
 */
public final class Projectile {
	/** Pixels per frame for each unit of speed. */
	private static final int STEP = 3;
	/** Frames the burst of a hit stays. */
	private static final int BURST = 6;
	private static final int[] COLORS = { 0xFF5020, 0x30A0FF, 0x40C040, 0xFFE040, 0xC060FF };

	public int kind;
	public int x;
	public int y;
	public int damage;
	public int column;
	public boolean finished;

	private int direction;
	private int speed;
	private boolean hit;
	private int timer;

	public Projectile(int kind, int x, int y, int direction, int speed, int damage, int column) {
		this.kind = kind;
		this.x = x;
		this.y = y;
		this.direction = direction;
		this.speed = speed;
		this.damage = damage;
		this.column = column;
	}

	public void finish(boolean hit) {
		finished = true;
		this.hit = hit;
		timer = 0;
	}

	public void update() {
		if (finished) {
			timer++;
		} else {
			x += direction * speed * STEP;
		}
	}

	public boolean isExpired() {
		return finished && (!hit || timer >= BURST);
	}

	public void draw(Graphics g) {
		g.setColor(COLORS[(kind & 0x7FFFFFFF) % COLORS.length]);
		if (!finished) {
			g.fillArc(x - 3, y - 3, 6, 6, 0, 360);
		} else if (hit) {
			int r = 3 + timer * 2;
			g.drawArc(x - r, y - r, r * 2, r * 2, 0, 360);
		}
	}
}
