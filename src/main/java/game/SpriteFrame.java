package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteFrame {
	public int imageIndex;
	public int srcX;
	public int srcY;
	public int x;
	public int y;
	public int width;
	public int height;

	public final void drawFlipped(Graphics g, int ox, int oy, int flip) {
		// With flip TRANS_MIRROR the x offset is mirrored, so the frame is drawn at ox - x - width.
		// Example: x 3, width 10 gives ox - 13.
		int mirrorShift = flip == Sprite.TRANS_MIRROR ? -(x << 1) - width : 0;
		g.drawRegion(GameData.getInstance().getImage(imageIndex), srcX, srcY, width, height,
				flip, ox + x + mirrorShift, oy + y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * x and y offsets are ignored here.
	 */
	public final void drawAt(Graphics g, int ox, int oy, int flip) {
		g.drawRegion(GameData.getInstance().getImage(imageIndex), srcX, srcY, width, height,
				flip, ox, oy, Graphics.TOP | Graphics.LEFT);
	}
}
