package game;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

/**
 * A short-lived effect drawn over the scene. The canvas updates and paints everything in its
 * widgets list every frame; a widget adds itself when it starts and removes itself when done.
 */
public abstract class Widget {
	public abstract void paint(Graphics g);

	public abstract void update();

	protected final void start() {
		GameCanvas.instance.widgets.addElement(this);
	}

	protected final void finish() {
		GameCanvas.instance.widgets.removeElement(this);
	}
}
