package lib;

import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas over MIDP: the host paints through {@link #PAINT(Graphics)}.
 */
public abstract class Canvas extends javax.microedition.lcdui.Canvas {
	protected final void paint(Graphics g) {
		PAINT(g);
	}

	protected abstract void PAINT(Graphics g);
}
