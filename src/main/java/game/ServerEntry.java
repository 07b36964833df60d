package game;

import javax.microedition.lcdui.Graphics;

/**
 * A game server of the list fetched at start-up: caption is its name, host its address and id
 * its port.
 */
public final class ServerEntry extends MapEntity {
	public String host = "";

	public void drawAt(Graphics g, int x, int y) {
		TextRenderer.drawText(g, caption, x, y, 0x9C440D, Graphics.TOP | Graphics.LEFT);
	}

	public void drawContent(Graphics g, int x, int y, int width, int height) {
		TextRenderer.drawText(g, caption, x + 10, y + height / 2, 0x9C440D, Graphics.VCENTER | Graphics.LEFT);
	}

	public void drawBubble(Graphics g, int x, int y) {
		TextRenderer.drawText(g, caption, x, y, 0x9C440D, Graphics.BOTTOM | Graphics.HCENTER);
	}
}
