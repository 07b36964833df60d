package game;

import javax.microedition.lcdui.Graphics;

public final class SpriteFrame {
	public int imageIndex;
	public int srcX;
	public int srcY;
	public int x;
	public int y;
	public int width;
	public int height;

	public final void drawFlipped(Graphics g, int ox, int oy, int flip) {
		// With flip 2 (mirror) the x offset is mirrored, so the frame is drawn at ox - x - width.
		// Example: x 3, width 10 gives ox - 13.
		int drawX = flip == 2 ? -(x << 1) - width : 0;
		g.drawRegion(GameData.getInstance().getImage(imageIndex), srcX, srcY, width, height,
				flip, ox + x + drawX, oy + y, 20);
	}

	/**
	 * x and y offsets are ignored here.
	 */
	public final void drawAt(Graphics g, int ox, int oy, int flip) {
		g.drawRegion(GameData.getInstance().getImage(imageIndex), srcX, srcY, width, height,
				flip, ox, oy, 20);
	}
}
