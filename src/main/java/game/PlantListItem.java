/*
 * List entry for a tree: paints the shared icon frame, then lets the tree draw itself at the same
 * origin.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class PlantListItem extends MenuItem {
	private final Tree tree;

	PlantListItem(ShowPlantList menu, String label, Action action, Tree tree) {
		super(label, action);
		this.tree = tree;
	}

	public final void paint(Graphics g, int x, int y) {
		g.drawImage(Resources.instance.iconFrame, x, y, 0);
		tree.draw(g, x, y);
	}
}
