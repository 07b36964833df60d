package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import selrivo.main.GameCanvas;

/**
 * Equal frames cut from one image, numbered left to right and then row by row.
 */
public final class IconSprite {
	/** Size of one frame. */
	public int width, height;
	/**
	 * Where drawFrame places (x, y) on the frame: TOP | LEFT, or HCENTER | VCENTER for sprites laid
	 * out around their centre (the garden menu ones).
	 */
	public int anchor = Graphics.TOP | Graphics.LEFT;
	private final Image image;
	private final int columns;
	private final int frameCount;

	public IconSprite(Image image, int frameW, int frameH) {
		this.image = image;
		this.width = frameW;
		this.height = frameH;
		this.columns = image.getWidth() / frameW;
		this.frameCount = this.columns * (image.getHeight() / frameH);
	}

	/**
	 * transform is a Sprite transform; 2 (TRANS_MIRROR) turns the frame to face left.
	 */
	public void drawFrame(int frame, int x, int y, int transform, Graphics g) {
		drawAnchored(frame, x, y, transform, this.anchor, g);
	}

	/**
	 * Shows the frames in turn, a new one every fourth game frame.
	 */
	public void draw(int x, int y, int anchor, Graphics g) {
		drawAnchored(GameCanvas.frameCounter / 4 % this.frameCount, x, y, 0, anchor, g);
	}

	/**
	 * Anchor 0 stands for TOP | LEFT, as it does for drawImage.
	 */
	void drawAnchored(int frame, int x, int y, int transform, int anchor, Graphics g) {
		// Ids of catalog items are used as frames too, so any number wraps onto the strip.
		frame = (frame % this.frameCount + this.frameCount) % this.frameCount;
		g.drawRegion(this.image, frame % this.columns * this.width, frame / this.columns * this.height, this.width, this.height, transform, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
	}
}
