package game;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

/**
 * A short-lived effect drawn over the scene. The canvas updates and paints everything in its
 * widgets list every frame; a widget adds itself when it starts and removes itself when done.
 */
public abstract class Widget {
	/** Where the widget was started, and the frames since. */
	protected int x;
	protected int y;
	protected int age;

	public abstract void paint(Graphics g);

	public abstract void update();

	/**
	 * Starts the widget afresh at x, y: age 0, in the widgets list once.
	 */
	protected final void startAt(int x, int y) {
		this.x = x;
		this.y = y;
		this.age = 0;
		finish();
		GameCanvas.instance.widgets.addElement(this);
	}

	/**
	 * One frame older; the widget is done, and leaves the list, at lifetime frames.
	 */
	protected final void ageOneFrame(int lifetime) {
		if (++this.age >= lifetime) {
			finish();
		}
	}

	protected final void finish() {
		GameCanvas.instance.widgets.removeElement(this);
	}
}
