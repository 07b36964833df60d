package selrivo.main;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Vector;

import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import game.Crop;
import game.FarmScreen;
import game.GardenMenu;
import game.LoginScreen;
import game.MenuItem;
import stubs.Account;
import stubs.GameServer;

/**
 * Starts the stand-in server on loopback ports and the MIDlet in MicroEmulator's headless runner,
 * through the program's own start, and drives it with key events as the host sends them.
 */
public abstract class GameHarness {
	protected static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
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
		out.write("MIDlet-Name: SelriVo farm game\nMIDlet-Version: 1.2.8\nMIDlet-Vendor: SelriVo\n"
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

	/** waitFor, then two frames more for the screen to settle. */
	protected static void until(Condition condition, String what) {
		waitFor(condition, what);
		frames(2);
	}

	/** Waits until a scene of that type shows with no dialog over it. */
	protected static void waitForScene(final Class type) {
		waitFor(new Condition() {
			public boolean holds() {
				return type.isInstance(GameCanvas.currentScene) && GameCanvas.activeDialog == null;
			}
		}, type.getSimpleName());
	}

	/** The local fight of a battle takes some seconds of frames. */
	protected static void waitForLongDialog(final String text) {
		long end = System.currentTimeMillis() + 90000;
		while (dialogText() == null || dialogText().indexOf(text) < 0) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + text);
			}
			frames(5);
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

	/** Opens the scene's "Menu" (left soft key) and chooses the entries in turn. */
	protected static void menu(String... labels) {
		press(LEFT_SOFT);
		for (int i = 0; i < labels.length; i++) {
			choose(labels[i]);
		}
	}

	/** The labels of the open overlay menu, comma-separated, once it shows. */
	protected static String labels() {
		waitFor(new Condition() {
			public boolean holds() {
				return GameCanvas.overlay.visible;
			}
		}, "a menu");
		Vector items = (Vector) field(GameCanvas.overlay, "items");
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < items.size(); i++) {
			s.append(i > 0 ? "," : "").append(((MenuItem) items.elementAt(i)).label);
		}
		return s.toString();
	}

	/** Chooses the item of the open icon menu with this label, stepping right. */
	protected static void pick(String label) {
		labels();
		if (!stepTo(GameCanvas.overlay, label)) {
			throw new AssertionError("no menu item " + label + " in " + labels());
		}
	}

	/**
	 * Steps right through the items of a menu or dialog (its fields items and selected) to the one
	 * with this label and chooses it; false when there is none.
	 */
	protected static boolean stepTo(Object menu, String label) {
		Vector items = (Vector) field(menu, "items");
		for (int i = 0; i < items.size(); i++) {
			int selected = ((Integer) field(menu, "selected")).intValue();
			if (((MenuItem) items.elementAt(selected)).label.equals(label)) {
				press(FIRE);
				return true;
			}
			press(RIGHT);
		}
		return false;
	}

	protected static FarmScreen farm() {
		return FarmScreen.getInstance();
	}

	protected static Crop crop(int i) {
		return (Crop) farm().items[i];
	}

	/** Walks the farm's selection on the layer shown (plots or slots) to i with the arrow keys. */
	protected static void walkTo(int i) {
		int layer = farm().viewMode;
		for (int n = 0; farm().selection[layer] != i; n++) {
			if (n >= 20 || GameCanvas.currentScene != farm()) {
				throw new AssertionError("the farm is not taking keys");
			}
			press(farm().selection[layer] < i ? RIGHT : LEFT);
		}
	}

	protected static Account demo() {
		return server.findAccount("demo");
	}

	/** Waits for these balances on the client, then checks demo's on the stand-in. */
	protected static void balanceIs(final int gold, final int dina) {
		until(new Condition() {
			public boolean holds() {
				return SelriVoMidlet.user.amounts[0] == gold && SelriVoMidlet.user.amounts[1] == dina;
			}
		}, "gold " + gold + " and dina " + dina);
		assertEquals(gold, demo().gold);
		assertEquals(dina, demo().dina);
	}

	/** A line typed on the stand-in's console, as the person running it does. */
	protected static void console(String line) throws IOException {
		server.console(new BufferedReader(new StringReader(line)));
	}

	/**
	 * Sends one request frame on another player's connection: short type, int length, payload of
	 * the values (Byte as B, Integer as I, String as U).
	 */
	protected static void sendFrame(DataOutputStream out, int type, Object... values) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream payload = new DataOutputStream(bytes);
		for (int i = 0; i < values.length; i++) {
			if (values[i] instanceof Byte) {
				payload.writeByte(((Byte) values[i]).intValue());
			} else if (values[i] instanceof Integer) {
				payload.writeInt(((Integer) values[i]).intValue());
			} else {
				payload.writeUTF((String) values[i]);
			}
		}
		synchronized (out) {
			out.writeShort(type);
			out.writeInt(bytes.size());
			out.write(bytes.toByteArray());
			out.flush();
		}
	}

	/**
	 * Another player logs in on a connection of its own and attacks (request 127) the target,
	 * sending one animal of this kind in lane 0; the connection stays open until the target shows
	 * the text.
	 */
	protected static void attackAs(String account, Account target, int animal, String shown) throws IOException {
		Socket socket = new Socket("127.0.0.1", server.gamePort());
		try {
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			sendLogin(out, account);
			sendFrame(out, 127, target.id, animal, 1, 0, 0, 0, 0, 0, 0);
			waitForDialog(shown);
		} finally {
			socket.close();
		}
	}

	/** Logs another player in on its own connection (LOGIN with password 12345). */
	protected static void sendLogin(DataOutputStream out, String account) throws IOException {
		sendFrame(out, 101, account, "12345", "1.2.8", "", "test", 3);
	}

	/**
	 * Fills the login form by keys and logs in; returns once GardenMenu shows.
	 */
	protected static void logIn(String account, String password) {
		LoginScreen login = GameCanvas.loginScreen;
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

	/** From the garden menu, "Thoát Game" and its confirmation lead to the login form. */
	protected static void exitGame() {
		press(RIGHT_SOFT);
		waitForDialog("Bạn có muốn thoát không?");
		press(FIRE);
		waitForScene(LoginScreen.class);
	}

	/**
	 * exitGame, then back on the account field, where the first login left the password field.
	 */
	protected static void logOut() {
		exitGame();
		press(UP);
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
