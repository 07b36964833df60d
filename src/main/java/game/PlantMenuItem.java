/*
 * Seed entry painted as a 28 by 30 rounded box, starting one pixel below y and first filled, then
 * outlined in a second colour, with the crop's icon drawn on top.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class PlantMenuItem extends MenuItem {
	private final Crop plant;

	PlantMenuItem(PlantActionMenu menu, String label, Action action, Crop plant) {
		super(label, action);
		this.plant = plant;
	}

	public final void paint(Graphics g, int x, int y) {
		g.setColor(0xF4BA68);
		g.fillRoundRect(x, y + 1, 28, 30, 7, 7);
		g.setColor(0xAD5D12);
		g.drawRoundRect(x, y + 1, 28, 30, 7, 7);
		plant.icon.draw(g, x, y);
	}
}
