package game;

import java.util.Vector;

/**
 * Records which classes have static state, by id.
 */
public final class Static {
	private static final Vector classes = new Vector();

	private Static() {
	}

	public static void regClass(int id) {
		classes.addElement(new Integer(id));
	}
}
