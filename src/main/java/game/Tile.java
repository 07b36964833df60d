package game;

import javax.microedition.lcdui.Graphics;

/**
 * A cell of a board, a reward or a field of the lucky wheel.
 * <p>
 * On the wheel and in rewards, type tells what id names: a GameData catalog kind (0 flower,
 * 1 bush, 3 tree, 4 rock, 5 fence), -1 nothing, -2 an amount of gold held in value. quantity is
 * the number rewarded. On boards id -1 marks an empty cell.
 */
public class Tile extends MapEntity {
	public int type = -1;
	public int value;
	public int quantity;
	/** Set on the cell a move ended on (ScrollingBoard.swapItems). */
	public boolean moved;
	/** Own picture; when null the catalog entry of type and id is drawn. */
	public Icon icon;

	public Tile() {
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Called once a second for every cell of a board; a plain tile does not change over time.
	 */
	public void refresh() {
	}

	/**
	 * Draws the cell of a board centred on x, y. Empty cells draw nothing.
	 */
	public void drawTile(Graphics g, int x, int y) {
		if (id >= 0) {
			draw(g, x - 16, y - 16);
		}
	}

	/**
	 * Marks the selected cell of a board, centred on x, y.
	 */
	public void drawSelected(Graphics g, int x, int y) {
		g.setColor(0xFFFF00);
		g.drawRect(x - 19, y - 19, 38, 38);
		g.drawRect(x - 18, y - 18, 36, 36);
	}

	/**
	 * Draws the picture with its top-left corner at x, y.
	 */
	public void draw(Graphics g, int x, int y) {
		if (icon != null) {
			icon.draw(g, x, y);
		} else if (type == -2) {
			TextRenderer.drawText(g, String.valueOf(value), x + 16, y + 16, 0x9C440D, Graphics.VCENTER | Graphics.HCENTER);
		} else if (type >= 0) {
			GameData.getInstance().getEntity(type, id).drawAt(g, x, y);
		}
	}

	public void drawAt(Graphics g, int x, int y) {
		draw(g, x, y);
	}

	/** A list row: the picture, the caption and the quantity. */
	public void drawContent(Graphics g, int x, int y, int width, int height) {
		draw(g, x, y + 2);
		TextRenderer.drawText(g, caption, x + 40, y + height / 2, 0x9C440D, Graphics.VCENTER | Graphics.LEFT);
		if (quantity > 0) {
			TextRenderer.drawText(g, String.valueOf(quantity), x + width - 10, y + height / 2, 0x9C440D, Graphics.VCENTER | Graphics.RIGHT);
		}
	}

	public void drawBubble(Graphics g, int x, int y) {
		TextRenderer.drawText(g, caption, x, y, 0x9C440D, Graphics.BOTTOM | Graphics.HCENTER);
	}
}
