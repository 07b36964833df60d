package game;

import javax.microedition.lcdui.Graphics;

/**
 * The vertical scroll bar drawn beside a list. One shared instance: the list sets the range when
 * it is laid out and the offset while it scrolls.
 */
public final class ScrollBar {
	private static ScrollBar instance;
	private int viewSize;
	private int contentSize;
	private int offset;
	private boolean moving;

	public static ScrollBar getInstance() {
		if (instance == null) {
			instance = new ScrollBar();
		}
		return instance;
	}

	/**
	 * The bar is as long as the view; the thumb takes the share of the content that is visible.
	 */
	public final void setRange(int viewSize, int contentSize, int offset) {
		this.viewSize = viewSize;
		this.contentSize = contentSize;
		this.offset = offset;
		this.moving = false;
	}

	/**
	 * The thumb follows offset; it is lit while offset has not reached target.
	 */
	public final void setOffset(int offset, int target) {
		this.offset = offset;
		this.moving = offset != target;
	}

	/**
	 * Draws the bar with its top at x, y. Nothing is drawn when the whole content fits the view.
	 */
	public final void draw(Graphics g, int x, int y) {
		if (this.contentSize <= this.viewSize || this.viewSize <= 0) {
			return;
		}
		g.setColor(0x9C440D);
		g.fillRect(x + 1, y, 2, this.viewSize);
		int thumb = this.viewSize * this.viewSize / this.contentSize;
		if (thumb < 8) {
			thumb = 8;
		}
		int pos = this.offset * (this.viewSize - thumb) / (this.contentSize - this.viewSize);
		if (pos < 0) {
			pos = 0;
		}
		if (pos > this.viewSize - thumb) {
			pos = this.viewSize - thumb;
		}
		g.setColor(this.moving ? 0xFFF200 : 0xEFB15E);
		g.fillRoundRect(x, y + pos, 4, thumb, 4, 4);
	}
}
