/*
 * Exercises the account and startup flow of the midlet by pressing keys and waiting for frames
 * against a local test server. The tests run in name order and share static state: the canvas, its
 * login screen, the midlet's fields and the server's accounts all carry from one test to the next.
 * So the account "newbie" created in a04 logs in during a13, and a list fetched in a06 is reused
 * in a07 and a08. The login done in a11 is ended by a12. The helpers always return focus to the
 * account field, so each test can start typing with fill.
 */
package selrivo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.FriendEntry;
import game.GameData;
import game.GardenMenu;
import game.ListMenu;
import game.LoginScreen;
import game.ServerEntry;
import stubs.Account;

/**
 * Account and startup jobs 1-10: the login form, registration, password recovery, the server list,
 * the login menu and leaving the game, all by keys against the stand-in.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest extends GameHarness {
	private static LoginScreen login() {
		return GameCanvas.loginScreen;
	}

	/** Fills the form's fields by keys, starting at the account field. */
	private static void fill(String account, String password) {
		// Typed text goes to the focused field, so the loop steps up until selection 0, the
		// account field, holds the focus.
		while (((Integer) field(login(), "selection")).intValue() != 0) {
			press(UP);
		}
		// All three fields are emptied first. Otherwise text typed by an earlier test, such as a
		// registration confirm, would stay in the form.
		login().accountField.setText("");
		login().passwordField.setText("");
		login().confirmField.setText("");
		// The account is typed, focus moves one row down to the password field for the password,
		// then moves back up to the account field.
		type(account);
		press(DOWN);
		type(password);
		press(UP);
	}

	/** A failed test leaves no dialog or menu open for the next one. */
	@Before
	public void closeLeftovers() {
		// Closing the dialog and hiding the overlay at the start of each test keeps a failure in
		// one test from leaving every later one stuck behind a popup.
		GameCanvas.closeDialog();
		GameCanvas.overlay.visible = false;
	}

	/** Closes the open message dialog with its OK key. */
	private static void dismiss() {
		// FIRE acts as the dialog's OK key, and the assertion shows that this one press closed it.
		press(FIRE);
		assertNull(GameCanvas.activeDialog);
	}

	private static void enter() {
		press(RIGHT_SOFT);
		// The loading dialog may still be open when the garden menu appears, so the wait also
		// requires that no dialog is shown.
		waitFor(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene instanceof GardenMenu && GameCanvas.activeDialog == null;
			}
		}, "the garden menu");
	}

	/** Flips the remember box with its own key on the checkbox row; back on the account field. */
	private static void toggleRemember(String label) {
		// From the account field, two rows down is the remember row. There the right soft label
		// names the state the key will set, and the caller passes that label to prove it is on the
		// right row.
		press(DOWN);
		press(DOWN);
		assertEquals(label, login().rightCommand.label);
		press(RIGHT_SOFT);
		press(UP);
		press(UP);
	}

	private static boolean online(Account account) {
		// The server's private session field is non-null only while it holds a session for that
		// account.
		return field(account, "session") != null;
	}

	@Test
	public void a01StartShowsTheLoginFormAfterTheSplash() {
		assertTrue(javax.microedition.lcdui.Display.getDisplay(SelriVoMidlet.instance).getCurrent() == SelriVoMidlet.gameCanvas);
		assertTrue(GameCanvas.currentScene == login());
		assertEquals("Menu", login().leftCommand.label);
		assertEquals("Đăng nhập", login().rightCommand.label);
		// Nothing was stored before this first start.
		assertEquals("", login().accountField.getText());
		assertEquals("", login().passwordField.getText());
		assertFalse(((Boolean) field(login(), "rememberMe")).booleanValue());
		// Every paint of the splash starts the entry thread, yet only one frame loop runs.
		int loops = 0;
		for (java.util.Iterator i = Thread.getAllStackTraces().values().iterator(); i.hasNext();) {
			StackTraceElement[] stack = (StackTraceElement[]) i.next();
			for (int f = 0; f < stack.length; f++) {
				if (stack[f].getClassName().equals(GameCanvas.class.getName()) && stack[f].getMethodName().equals("run")) {
					loops++;
				}
			}
		}
		assertEquals(1, loops);
	}

	@Test
	public void a02LogInWithAnEmptyFieldIsRefused() {
		// With the password empty the form refuses the login, so the server never marks demo
		// online.
		fill("demo", "");
		press(RIGHT_SOFT);
		waitForDialog("Vui lòng nhập đầy đủ thông tin");
		dismiss();
		assertFalse(online(server.findAccount("demo")));
	}

	@Test
	public void a03WrongPasswordShowsTheServersRefusal() {
		fill("demo", "54321");
		press(RIGHT_SOFT);
		waitForDialog("Mật khẩu không đúng");
		dismiss();
		assertTrue(GameCanvas.currentScene == login());
		assertNull(SelriVoMidlet.user);
	}

	@Test
	public void a04RegisterRefusesBadInputThenCreatesTheAccount() {
		menu("Đăng ký");
		assertEquals("Đăng ký", login().rightCommand.label);
		// Registration has a third field: from the account field, two downs reach the confirm
		// field. The account name with a hyphen is refused first.
		fill("ne-wbie", "abc");
		press(DOWN);
		press(DOWN);
		type("abc");
		press(RIGHT_SOFT);
		waitForDialog("Tài khoản không được có ký tự đặt biệt");
		dismiss();
		// fill also empties the confirm field, so this attempt is missing a field and gets the
		// incomplete-input message.
		fill("newbie", "abc");
		press(RIGHT_SOFT);
		waitForDialog("Vui lòng nhập đầy đủ thông tin");
		dismiss();
		login().confirmField.setText("abd");
		press(RIGHT_SOFT);
		waitForDialog("Mật khẩu không chính xác");
		dismiss();
		// A mismatched confirmation creates no account on the server.
		assertNull(server.findAccount("newbie"));
		login().confirmField.setText("abc");
		press(RIGHT_SOFT);
		waitForDialog("Đăng ký thành công tài khoản newbie");
		dismiss();
		assertEquals("abc", server.findAccount("newbie").password);
		// Back on the login form, the new name still filled in.
		assertEquals("Đăng nhập", login().rightCommand.label);
		assertEquals("newbie", login().accountField.getText());
	}

	@Test
	public void a05RegisteringAnExistingAccountIsRefused() {
		menu("Đăng ký");
		fill("lan", "xyz");
		login().confirmField.setText("xyz");
		press(RIGHT_SOFT);
		waitForDialog("Tài khoản lan đã tồn tại");
		dismiss();
		// The refused registration leaves lan's stored password as it was.
		assertEquals("12345", server.findAccount("lan").password);
		menu("Đăng nhập");
		assertEquals("Đăng nhập", login().rightCommand.label);
	}

	@Test
	public void a06ServerListUpdateFetchesTheListAndPickingPointsAtTheEntry() {
		menu("Quên mật khẩu");
		assertEquals("Quên mật khẩu", login().rightCommand.label);
		// In forgot-password mode the right soft key opens the server list instead of sending a
		// request.
		fill("nobody", "");
		press(RIGHT_SOFT);
		final ListMenu list = ListMenu.getInstance();
		assertTrue(GameCanvas.currentScene == list);
		assertEquals("Cập nhật", list.leftCommand.label);
		// "Cập nhật" fetches the list over the network, so the test waits for one entry and for
		// the progress dialog to close.
		press(LEFT_SOFT);
		waitFor(new Condition() {
			public boolean holds() {
				return list.itemCount() == 1 && GameCanvas.activeDialog == null;
			}
		}, "the fetched server list");
		ServerEntry entry = (ServerEntry) list.selectedItem();
		assertEquals("127.0.0.1", entry.host);
		// The entry's id carries the game port.
		assertEquals(server.gamePort(), entry.id);
		// Both values are set to something else first, so the next assertions show that picking
		// the entry copies its host and id into the midlet.
		SelriVoMidlet.serverHost = "203.0.113.6";
		SelriVoMidlet.serverPort = 9;
		press(RIGHT_SOFT);
		assertEquals("127.0.0.1", SelriVoMidlet.serverHost);
		assertEquals(server.gamePort(), SelriVoMidlet.serverPort);
		// The request goes to the picked server, which does not know the account.
		waitForDialog("Tài khoản nobody không tồn tại");
		dismiss();
		assertTrue(GameCanvas.currentScene == login());
		assertFalse(((Boolean) field(SelriVoMidlet.instance, "destroyed")).booleanValue());
	}

	@Test
	public void a07RecoverPasswordShowsTheServersAnswer() {
		fill("demo", "");
		press(RIGHT_SOFT);
		// The list fetched in a06 is still held by the ListMenu singleton, so picking it sends the
		// recovery request without a new fetch.
		assertTrue(GameCanvas.currentScene == ListMenu.getInstance());
		press(RIGHT_SOFT);
		waitForDialog("Mật khẩu của tài khoản demo là: 12345");
		dismiss();
		// Switching to registration and back leaves the form in login mode for the later tests.
		menu("Đăng ký");
		menu("Đăng nhập");
		assertEquals("Đăng nhập", login().rightCommand.label);
	}

	@Test
	public void a08ServerListUnreachableShowsAMessage() {
		String url = SelriVoMidlet.serverListUrl;
		// Port 9 on the local host is expected to refuse the connection. The finally block puts
		// the real URL back even if an assertion fails.
		SelriVoMidlet.serverListUrl = "socket://127.0.0.1:9";
		try {
			menu("Quên mật khẩu");
			press(RIGHT_SOFT);
			press(LEFT_SOFT);
			waitForDialog("Không thể kết nối máy chủ");
			dismiss();
		} finally {
			SelriVoMidlet.serverListUrl = url;
		}
		// The list from the last update is still there.
		assertEquals(1, ListMenu.getInstance().itemCount());
		// FIRE on the list returns to the login form.
		press(FIRE);
		assertTrue(GameCanvas.currentScene == login());
		menu("Đăng ký");
		menu("Đăng nhập");
	}

	@Test
	public void a09MusicToggleFlipsTheLabelAndThePlayer() {
		assertFalse(SelriVoMidlet.muted);
		menu("Tắt nhạc");
		assertTrue(SelriVoMidlet.muted);
		// Without a sound device (no mixer) the music thread leaves the player null.
		Player player = SelriVoMidlet.player;
		// A player exists exactly when the audio system reports at least one mixer, so the state
		// checks run only then.
		assertEquals(javax.sound.sampled.AudioSystem.getMixerInfo().length > 0, player != null);
		if (player != null) {
			assertTrue(player.getState() != Player.STARTED);
		}
		menu("Mở nhạc");
		assertFalse(SelriVoMidlet.muted);
		if (player != null) {
			assertEquals(Player.STARTED, player.getState());
		}
		// These steps leave the form in login mode before the next test.
		press(LEFT_SOFT);
		choose("Đăng ký");
		menu("Đăng nhập");
	}

	@Test
	public void a10AboutAndUpdate() {
		menu("Giới thiệu");
		waitForDialog("Phiên bản 1.2.8");
		assertTrue(dialogText().indexOf("01.23.456.789") >= 0);
		dismiss();
		menu("Cập nhật");
		// Three frames pass and the update opens no dialog, while the login form stays current.
		frames(3);
		assertNull(GameCanvas.activeDialog);
		assertTrue(GameCanvas.currentScene == login());
	}

	@Test
	public void a11LogInRemembersTheAccountAndFillsTheHud() {
		fill("demo", "12345");
		// The box starts unticked, so its label reads "Nhớ".
		toggleRemember("Nhớ");
		enter();
		Account demo = server.findAccount("demo");
		assertTrue(online(demo));
		final FriendEntry me = SelriVoMidlet.user;
		assertEquals(demo.id, me.id);
		assertEquals(demo.name, me.caption);
		assertEquals(demo.level, me.level);
		assertEquals(demo.friends.size(), GameData.getInstance().friends.size());
		assertEquals("Thoát Game", GardenMenu.getInstance().rightCommand.label);
		// The garden menu has four rows.
		assertEquals(4, ((String[]) field(GardenMenu.getInstance(), "labels")).length);
		// The HUD counts its Gold and Dina up to the balances.
		waitFor(new Condition() {
			public boolean holds() {
				int[] shown = (int[]) field(me, "shown");
				return shown[0] == me.amounts[0] && shown[1] == me.amounts[1];
			}
		}, "the HUD balances");
		assertEquals(demo.gold, me.amounts[0]);
		assertEquals(demo.dina, me.amounts[1]);
		// The next start reads the stored account.
		LoginScreen next = new LoginScreen();
		assertEquals("demo", next.accountField.getText());
		assertEquals("12345", next.passwordField.getText());
		assertTrue(((Boolean) field(next, "rememberMe")).booleanValue());
	}

	@Test
	public void a12ExitGameLogsOutAndClosesTheStores() throws Exception {
		// The config store is kept before exiting, because GameData drops its references.
		// Afterwards, calling it must throw, showing that it was closed.
		RecordStore config = GameData.getInstance().configStore;
		exitGame();
		assertNull(GameCanvas.activeDialog);
		waitFor(new Condition() {
			public boolean holds() {
				return !online(server.findAccount("demo"));
			}
		}, "the logout");
		assertNull(GameData.getInstance().userStore);
		assertNull(GameData.getInstance().gardenStore);
		assertNull(GameData.getInstance().itemStore);
		try {
			config.getNumRecords();
			fail("the config store is still open");
		} catch (Exception expected) {
		}
	}

	@Test
	public void a13UntickedLoginLeavesTheNextStartEmpty() {
		// a11 stored demo with the box ticked, so the form starts ticked and the toggle label
		// reads "Không".
		assertEquals("demo", new LoginScreen().accountField.getText());
		toggleRemember("Không");
		fill("newbie", "abc");
		enter();
		assertTrue(online(server.findAccount("newbie")));
		assertEquals("newbie", SelriVoMidlet.user.caption);
		LoginScreen next = new LoginScreen();
		assertEquals("", next.accountField.getText());
		assertEquals("", next.passwordField.getText());
		assertFalse(((Boolean) field(next, "rememberMe")).booleanValue());
		exitGame();
	}

	@Test
	public void a14ClearDataForgetsTheStoredAccount() {
		// demo is stored again with the box ticked, so that clearing the data has something to
		// remove.
		fill("demo", "12345");
		toggleRemember("Nhớ");
		enter();
		exitGame();
		assertEquals("demo", new LoginScreen().accountField.getText());
		// Clearing the data empties the open form and the stored record, as the fresh LoginScreen
		// shows.
		menu("Xóa dữ liệu");
		assertEquals("", login().accountField.getText());
		assertEquals("", login().passwordField.getText());
		assertFalse(((Boolean) field(login(), "rememberMe")).booleanValue());
		LoginScreen next = new LoginScreen();
		assertEquals("", next.accountField.getText());
		assertFalse(((Boolean) field(next, "rememberMe")).booleanValue());
	}

	@Test
	public void a15UnreachableGameServerShowsAMessage() {
		int port = SelriVoMidlet.serverPort;
		// A closed port makes the game connection fail. The real port is restored in finally for
		// any later use.
		SelriVoMidlet.serverPort = 9;
		try {
			fill("demo", "12345");
			press(RIGHT_SOFT);
			waitForDialog("Không kết nối được máy chủ");
			dismiss();
		} finally {
			SelriVoMidlet.serverPort = port;
		}
		assertTrue(GameCanvas.currentScene == login());
	}

	@Test
	public void z99QuitFromTheLoginMenuDestroysTheMidlet() {
		// This test's name sorts last, because after it the midlet is destroyed and no other test
		// could run.
		menu("Thoát");
		waitForDialog("Bạn có muốn thoát không?");
		assertFalse(((Boolean) field(SelriVoMidlet.instance, "destroyed")).booleanValue());
		press(FIRE);
		assertTrue(((Boolean) field(SelriVoMidlet.instance, "destroyed")).booleanValue());
	}
}
