package game;

import javax.microedition.lcdui.Graphics;

/**
 * An owned bird or pet. A bird catches the pest whose id equals its own (DigPlantAction); a pet
 * can be fed while canFeed is set.
 */
public final class Neighbour extends MapEntity {
	/** Row positions of the farm board being shown; the board shares its array here. */
	public static int[] rowY;

	public boolean canFeed;

	public Neighbour(int id, String caption, boolean canFeed) {
		this.id = id;
		this.caption = caption;
		this.canFeed = canFeed;
	}

	public void drawAt(Graphics g, int x, int y) {
		Resources.instance.drawIcon(g, id, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/** List row: picture, name and whether it is hungry. */
	public void drawContent(Graphics g, int x, int y, int width, int height) {
		drawAt(g, x, y + 2);
		TextRenderer.drawText(g, caption, x + 40, y + height / 2, 0x9C440D, Graphics.VCENTER | Graphics.LEFT);
		TextRenderer.drawText(g, canFeed ? "Đói" : "No", x + width - 10, y + height / 2, 0x9C440D, Graphics.VCENTER | Graphics.RIGHT);
	}

	public void drawBubble(Graphics g, int x, int y) {
		TextRenderer.drawText(g, caption, x, y, 0x9C440D, Graphics.BOTTOM | Graphics.HCENTER);
	}
}
