package game;

import javax.microedition.lcdui.Graphics;

/**
 * A note or icon that rises from a point on the screen and disappears after a second and a half.
 */
public final class FloatingText extends Widget {
	private static final int LIFETIME = 30;
	private String text;
	private int icon = -1;
	private int color;
	private int anchor;

	/**
	 * Shows icon number icon of the icon sheet, top-left at x, y.
	 */
	public final void show(int icon, int x, int y) {
		this.icon = icon;
		this.text = null;
		startAt(x, y);
	}

	/**
	 * Shows text in the given colour; anchor places it at x, y as for drawString.
	 */
	public final void show(String text, int x, int y, int color, int anchor) {
		this.text = text;
		this.icon = -1;
		this.color = color;
		this.anchor = anchor;
		startAt(x, y);
	}

	public final void update() {
		// Rises 2 px a frame at first, then 1 px.
		this.y -= this.age < LIFETIME / 3 ? 2 : 1;
		ageOneFrame(LIFETIME);
	}

	public final void paint(Graphics g) {
		if (this.text != null) {
			TextRenderer.drawText(g, this.text, this.x, this.y, this.color, this.anchor);
		} else {
			Resources.instance.drawIcon(g, this.icon, this.x, this.y, 0);
		}
	}
}
