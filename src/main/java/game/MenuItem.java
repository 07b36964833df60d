package game;

import javax.microedition.lcdui.Graphics;

/**
 * A labelled choice: a soft key, a menu row or an icon of an icon menu.
 */
public class MenuItem {
	public String label;
	public Callback action;
	public Callback infoAction;

	public MenuItem(String label, Callback action) {
		this.label = label;
		this.action = action;
	}

	public MenuItem(String label, Callback action, Callback infoAction) {
		this(label, action);
		this.infoAction = infoAction;
	}

	/**
	 * Draws the item's icon cell at x, y; plain text items draw nothing here.
	 */
	public void paint(Graphics g, int x, int y) {
	}
}
