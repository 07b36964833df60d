package game;

import javax.microedition.lcdui.Graphics;

/**
 * A hatchery slot (HelpScreen board) holding a monster of kind id, and a row of the attack troop
 * list (TroopMenu). id -1 marks an empty slot.
 * <p>
 * level is the monster's growth: from 5 on it can fight. state picks the picture: below 2 an egg,
 * 2 the grown monster. In the troop list count is the number owned, amount the number sent and
 * slot the attack position 1 to 4 (0 none); detailed shows those two columns.
 */
public class EmptySlot extends Tile {
	public ItemData info;
	public int level;
	public int count;
	public int amount;
	public int slot;
	public boolean detailed;
	public byte state;

	public EmptySlot(int id) {
		this.id = id;
		info = new ItemData(id);
	}

	public void setState(byte state) {
		this.state = state;
	}

	/** Draws the monster standing on x, y (bottom centre), or its egg while it is young. */
	protected void drawMonster(Graphics g, int x, int y) {
		if (state >= 2 || level >= 5) {
			Resources.instance.drawIcon(g, id, x, y, Graphics.BOTTOM | Graphics.HCENTER);
		} else {
			g.setColor(0xFFF4D6);
			g.fillArc(x - 9, y - 24, 18, 24, 0, 360);
			g.setColor(0xAD5D12);
			g.drawArc(x - 9, y - 24, 18, 24, 0, 360);
		}
	}

	public void drawTile(Graphics g, int x, int y) {
		if (id < 0) {
			return;
		}
		drawMonster(g, x, y + 14);
		TextRenderer.drawLabel(g, String.valueOf(level), x + 14, y + 14, 0xFFFF00, 0x9C440D, Graphics.BOTTOM | Graphics.RIGHT);
	}

	public void draw(Graphics g, int x, int y) {
		if (id >= 0) {
			drawMonster(g, x + 16, y + 32);
		}
	}

	/**
	 * Troop row: picture, name and count; with detailed also the amount and the slot, and the name
	 * at the top of the row, clear of the amount.
	 */
	public void drawContent(Graphics g, int x, int y, int width, int height) {
		draw(g, x, y + 2);
		String label = info.name.length() > 0 ? info.name : caption;
		TextRenderer.drawText(g, label + " x" + count, x + 36, detailed ? y : y + height / 2, 0x9C440D, detailed ? Graphics.TOP | Graphics.LEFT : Graphics.VCENTER | Graphics.LEFT);
		if (detailed) {
			TextRenderer.drawText(g, String.valueOf(amount), x + 3 + width / 2, y + height / 2, 0x9C440D, Graphics.VCENTER | Graphics.HCENTER);
			TextRenderer.drawText(g, slot > 0 ? String.valueOf(slot) : "-", x + width - 20, y + height / 2, 0x9C440D, Graphics.VCENTER | Graphics.HCENTER);
		}
	}
}
