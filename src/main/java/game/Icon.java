package game;

import javax.microedition.lcdui.Graphics;

/**
 * One picture of the shared icon strip, drawn through Resources.instance.drawIcon.
 */
public final class Icon {
	/** Frame of the icon strip. */
	public int index;

	public Icon(int index) {
		this.index = index;
	}

	/** Draws with the top-left corner at x, y. */
	public void draw(Graphics g, int x, int y) {
		draw(g, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public void draw(Graphics g, int x, int y, int anchor) {
		Resources.instance.drawIcon(g, index, x, y, anchor);
	}
}
