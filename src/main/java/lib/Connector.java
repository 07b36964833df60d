package lib;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Opens the game's connections through the MIDP connector.
 */
public final class Connector {
	private Connector() {
	}

	public static Connection open(String name) throws IOException {
		return javax.microedition.io.Connector.open(name);
	}
}
