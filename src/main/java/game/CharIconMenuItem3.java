/*
 * Menu entry that paints the shared icon frame at (x, y), then drawIcon index 3 inset 5 right and
 * 3 down; the screen argument is ignored.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class CharIconMenuItem3 extends MenuItem {
	CharIconMenuItem3(FarmScreen screen, String label, Action action) {
		super(label, action);
	}

	public final void paint(Graphics g, int x, int y) {
		g.drawImage(Resources.instance.iconFrame, x, y, 0);
		Resources.instance.drawIcon(g, 3, x + 5, y + 3, 0);
	}
}
