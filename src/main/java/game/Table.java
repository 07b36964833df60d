package game;

import javax.microedition.lcdui.Graphics;

/**
 * A table of a lobby room (GameMenu rows): players seated, a password lock and the stake in
 * points.
 */
public final class Table extends MapEntity {
	public byte status;
	public byte players;
	/** Joining asks for a password. */
	public boolean locked;
	public int points;
	public String label = "";

	public void drawAt(Graphics g, int x, int y) {
		TextRenderer.drawText(g, label, x, y, 0x9C440D, Graphics.TOP | Graphics.LEFT);
	}

	public void drawContent(Graphics g, int x, int y, int width, int height) {
		int cy = y + height / 2;
		TextRenderer.drawText(g, label + (locked ? " *" : ""), x + 5, cy, 0x9C440D, Graphics.VCENTER | Graphics.LEFT);
		TextRenderer.drawText(g, players + " người", x + width / 2, cy, 0x9C440D, Graphics.VCENTER | Graphics.HCENTER);
		TextRenderer.drawText(g, String.valueOf(points), x + width - 10, cy, 0x9C440D, Graphics.VCENTER | Graphics.RIGHT);
	}

	public void drawBubble(Graphics g, int x, int y) {
		TextRenderer.drawText(g, label, x, y, 0x9C440D, Graphics.BOTTOM | Graphics.HCENTER);
	}
}
