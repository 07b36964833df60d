/*
 * Draws a lobby room's caption three ways: from a top-left point, as a list row with its fill
 * count, or centred above a point.
 */
package game;

import javax.microedition.lcdui.Graphics;

/**
 * A lobby room of the room list: caption, status (how full) and capacity.
 */
public final class Room extends MapEntity {
	public byte status;
	public byte capacity;

	public void drawAt(Graphics g, int x, int y) {
		TextRenderer.drawText(g, caption, x, y, 0x9C440D, Graphics.TOP | Graphics.LEFT);
	}

	public void drawContent(Graphics g, int x, int y, int width, int height) {
		int cy = y + height / 2;
		TextRenderer.drawText(g, caption, x + 5, cy, 0x9C440D, Graphics.VCENTER | Graphics.LEFT);
		// Right-anchored 10 px inside the row's edge; status 3 with capacity 4 reads "3/4".
		TextRenderer.drawText(g, status + "/" + capacity, x + width - 10, cy, 0x9C440D, Graphics.VCENTER | Graphics.RIGHT);
	}

	public void drawBubble(Graphics g, int x, int y) {
		TextRenderer.drawText(g, caption, x, y, 0x9C440D, Graphics.BOTTOM | Graphics.HCENTER);
	}
}
