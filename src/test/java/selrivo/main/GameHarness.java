package selrivo.main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import game.GardenMenu;
import game.LoginScreen;
import game.MenuItem;
import stubs.GameServer;

/**
 * Starts the stand-in server on loopback ports and the MIDlet in MicroEmulator's headless runner,
 * through the program's own start, and drives it with key events as the host sends them.
 */
public abstract class GameHarness {
	protected static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2;
	protected static GameServer server;

	interface Condition {
		boolean holds();
	}

	@BeforeClass
	public static void startGame() throws Exception {
		server = GameServer.start(0, 0);
		File jad = File.createTempFile("selrivo", ".jad");
		jad.deleteOnExit();
		Writer out = new OutputStreamWriter(new FileOutputStream(jad), "UTF-8");
		out.write("MIDlet-Name: Khu Vườn Địa Đàng\nMIDlet-Version: 1.2.8\nMIDlet-Vendor: SelriVo\n"
				+ "PROVIDER_ID: 25\nLINK_UPDATE: http://updates.example\nCSKH: 01.23.456.789\nfileId: 3\n"
				+ "SERVER_HOST: 127.0.0.1\nSERVER_PORT: " + server.gamePort() + "\n"
				+ "SERVER_LIST: socket://127.0.0.1:" + server.listPort() + "\n");
		out.close();
		Headless.main(new String[] { "--appclassloader", "system", "selrivo.main.SelriVoMidlet", "--propertiesjad", jad.getPath() });
		waitFor(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene instanceof LoginScreen;
			}
		}, "the login screen");
	}

	protected static void waitFor(Condition condition, String what) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			frames(1);
		}
	}

	protected static void frames(int count) {
		try {
			Thread.sleep(60L * count);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	protected static void press(int keyCode) {
		DisplayAccess display = MIDletBridge.getMIDletAccess(SelriVoMidlet.instance).getDisplayAccess();
		display.keyPressed(keyCode);
		frames(1);
		display.keyReleased(keyCode);
		frames(3);
	}

	/**
	 * The text of the open message dialog, lines joined by spaces, or null without one.
	 */
	protected static String dialogText() {
		if (GameCanvas.activeDialog == null) {
			return null;
		}
		String[] lines = (String[]) field(GameCanvas.activeDialog, "lines");
		StringBuffer text = new StringBuffer();
		for (int i = 0; lines != null && i < lines.length; i++) {
			text.append(i > 0 ? " " : "").append(lines[i]);
		}
		return text.toString();
	}

	protected static void waitForDialog(final String text) {
		waitFor(new Condition() {
			public boolean holds() {
				String shown = dialogText();
				return shown != null && shown.indexOf(text) >= 0;
			}
		}, "a dialog with \"" + text + "\"");
	}

	/**
	 * Moves the open overlay menu's selection down to the item with this label and chooses it.
	 */
	protected static void choose(String label) {
		waitFor(new Condition() {
			public boolean holds() {
				return GameCanvas.overlay.visible;
			}
		}, "a menu");
		Vector items = (Vector) field(GameCanvas.overlay, "items");
		for (int i = 0; i <= items.size(); i++) {
			int selected = ((Integer) field(GameCanvas.overlay, "selected")).intValue();
			if (((MenuItem) items.elementAt(selected)).label.equals(label)) {
				press(FIRE);
				return;
			}
			press(DOWN);
		}
		throw new AssertionError("no menu item " + label);
	}

	/**
	 * Fills the login form by keys and logs in; returns once GardenMenu shows.
	 */
	protected static void logIn(String account, String password) {
		LoginScreen login = GameCanvas.effects;
		login.accountField.setText("");
		login.passwordField.setText("");
		type(account);
		press(DOWN);
		type(password);
		press(RIGHT_SOFT);
		waitFor(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene instanceof GardenMenu && GameCanvas.activeDialog == null;
			}
		}, "the garden menu");
	}

	protected static Object field(Object owner, String name) {
		for (Class type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	protected static void type(String text) {
		for (int i = 0; i < text.length(); i++) {
			press(text.charAt(i));
		}
	}
}
