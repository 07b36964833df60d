package selrivo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.BattleScreen;
import game.FriendEntry;
import game.GameMenu;
import game.GardenMenu;
import game.Location;
import game.RoomListScreen;
import game.Table;
import stubs.Account;
import stubs.LobbyService;

/**
 * Jobs 69-72: the room and table lobby. A second player, "lan", plays through a plain socket.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LobbyTest extends GameHarness {
	/**
	 * lan's request stream. It is null until a3 opens the socket, so lanSends only works from a3
	 * on.
	 */
	private static DataOutputStream lan;

	private static LobbyService lobby() {
		return server.service(LobbyService.class);
	}

	/** Sends one request frame as lan (values Byte, Integer or String). */
	private static void lanSends(int type, Object... values) throws IOException {
		sendFrame(lan, type, values);
		frames(5);
	}

	private static Vector seats() {
		// Reads the current scene's private "members" field. Element 0 is demo's seat when demo
		// sits first and element 1 is the next seat. field throws an AssertionError on a scene
		// without that field.
		return (Vector) field(GameCanvas.currentScene, "members");
	}

	/** From a lobby offer to the tables of the room at the given row. */
	private static void openRoom(int row) throws IOException {
		console("lobby demo");
		waitForDialog("Phòng chờ đang có");
		press(FIRE);
		waitForScene(RoomListScreen.class);
		// Row 0 leads to room 1 and row 1 to room 2: a2 reaches room 2 with one DOWN, and a7 finds
		// room 1 with none.
		for (int i = 0; i < row; i++) {
			press(DOWN);
		}
		// The right soft key carries "Chọn" on the room list, as a1 checks.
		press(RIGHT_SOFT);
		waitForScene(GameMenu.class);
	}

	@Test
	public void a1_lobbyOfferOpensTheRoomList() throws Exception {
		logIn("demo", "12345");
		console("lobby demo");
		waitForDialog("Phòng chờ đang có 0 người chơi");
		press(FIRE);
		waitForScene(RoomListScreen.class);
		RoomListScreen rooms = RoomListScreen.getInstance();
		assertEquals("Phòng chờ", rooms.title);
		assertEquals(3, rooms.itemCount());
		assertEquals("Chọn", rooms.rightCommand.label);
	}

	@Test
	public void a2_lockedTableRefusesAWrongPasswordAndSeatsWithTheRightOne() throws Exception {
		press(DOWN);
		press(RIGHT_SOFT);
		waitForScene(GameMenu.class);
		GameMenu menu = GameMenu.getInstance();
		assertEquals(2, menu.room);
		for (int i = 0; i < 5; i++) {
			press(DOWN);
		}
		Table locked = (Table) menu.getSelectedItem();
		assertEquals(" Bàn 6", locked.label);
		assertTrue(locked.locked);
		press(FIRE);
		// A locked table opens the password prompt as the active dialog instead of seating demo.
		assertSame(GameCanvas.prompt, GameCanvas.activeDialog);
		type("999");
		press(LEFT_SOFT);
		waitForDialog("Mật khẩu không đúng");
		assertNull(lobby().tableOf(demo()));
		press(FIRE);

		// FIRE on the same locked table opens the prompt again.
		press(FIRE);
		type("1234");
		press(LEFT_SOFT);
		waitForScene(Location.class);
		assertSame(lobby().table(2, 6), lobby().tableOf(demo()));
		assertEquals(2, Location.room);
		assertEquals(6, Location.table);
		assertEquals("demo", ((FriendEntry) seats().elementAt(0)).caption);
	}

	@Test
	public void a3_theTableShowsJoinsReadyNamesInfoAndLeaves() throws Exception {
		Socket socket = new Socket("127.0.0.1", server.gamePort());
		final InputStream drain = socket.getInputStream();
		Thread reader = new Thread() {
			public void run() {
				try {
					while (drain.read() >= 0) {
					}
				} catch (IOException e) {
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
		lan = new DataOutputStream(socket.getOutputStream());
		sendLogin(lan, "lan");
		frames(5);
		// Request 171 takes a room byte, a table and a password. Here it seats lan beside demo at
		// room 2, table 6.
		lanSends(171, (byte) 2, 6, "1234");
		waitFor(new Condition() {
			public boolean holds() {
				return ((FriendEntry) seats().elementAt(1)).id == server.findAccount("lan").id;
			}
		}, "lan's join");

		Account lanAccount = server.findAccount("lan");
		console("ready lan true");
		console("name lan Lan Anh");
		console("info lan 1 Thắng 3");
		frames(10);
		assertTrue(((Vector) field(GameCanvas.currentScene, "readyIds")).contains(new Integer(lanAccount.id)));
		assertEquals("Lan Anh", ((FriendEntry) seats().elementAt(1)).caption);
		assertEquals("Thắng 3", ((String[]) ((java.util.Hashtable) field(GameCanvas.currentScene, "info")).get(new Integer(lanAccount.id)))[1]);

		// Request 130 with room and table makes lan leave. The seat returns to id -1 and only demo
		// stays counted.
		lanSends(130, 2, 6);
		frames(10);
		assertEquals(-1, ((FriendEntry) seats().elementAt(1)).id);
		assertEquals(1, lobby().table(2, 6).players());
	}

	@Test
	public void a4_leavingTheTableUpdatingAndFindingATable() throws Exception {
		press(RIGHT_SOFT);
		waitForScene(GameMenu.class);
		assertNull(lobby().tableOf(demo()));
		// "Thoát" brings the room list back, and its "Đóng" leads to the garden menu.
		press(RIGHT_SOFT);
		waitForScene(RoomListScreen.class);
		press(FIRE);
		waitForScene(GardenMenu.class);
		openRoom(1);
		// lan sits at table 3, so the search prefers it.
		lanSends(171, (byte) 2, 3, "");
		press(LEFT_SOFT);
		choose("Cập nhật");
		waitForScene(GameMenu.class);
		// Table items are zero-based, so index 2 is Bàn 3, now showing lan's single player.
		assertEquals(1, ((Table) ((Vector) field(GameMenu.getInstance(), "items")).elementAt(2)).players);

		press(LEFT_SOFT);
		choose("Tìm bàn chơi");
		waitForScene(Location.class);
		assertSame(lobby().table(2, 3), lobby().tableOf(demo()));
		// The name set from the console in a3 is still lan's, so the host shows as "Lan Anh".
		assertEquals("Lan Anh", field(GameCanvas.currentScene, "host"));
	}

	@Test
	public void a5_kickedByTheHostLeadsToTheMainMenu() throws Exception {
		console("kick demo");
		waitForDialog("Bạn đã bị kick bởi chủ sàn");
		assertEquals(-1, ((FriendEntry) seats().elementAt(1)).id);
		press(FIRE);
		waitForScene(GardenMenu.class);
		assertNull(lobby().tableOf(demo()));
	}

	@Test
	public void a6_itemOfferBuysWithGoldOrDinaAndRefusesTooLittle() throws Exception {
		int gold = demo().gold, dina = demo().dina;
		// Item 7 is offered at 300 gold or 4 dina. FIRE takes the first choice and pays gold;
		// RIGHT then FIRE pays dina.
		console("item demo 7 300 4");
		waitForDialog("Mua vật phẩm 7");
		press(FIRE);
		waitForDialog("Bạn đã mua vật phẩm 7 với giá 300 Gold");
		assertEquals(gold - 300, demo().gold);
		assertEquals(gold - 300, SelriVoMidlet.user.amounts[0]);
		press(FIRE);

		// The dina price is one more than demo holds, so the purchase is refused and the balance
		// stays unchanged.
		console("item demo 8 300 " + (dina + 1));
		waitForDialog("Mua vật phẩm 8");
		press(RIGHT);
		press(FIRE);
		waitForDialog("Bạn không đủ Dina");
		assertEquals(dina, demo().dina);
		press(FIRE);

		console("item demo 9 300 4");
		waitForDialog("Mua vật phẩm 9");
		press(RIGHT);
		press(FIRE);
		waitForDialog("Bạn đã mua vật phẩm 9 với giá 4 Dina");
		assertEquals(dina - 4, demo().dina);
		press(FIRE);
	}

	@Test
	public void a7_seatOfferMovesAndCallAwayLeavesTheTable() throws Exception {
		openRoom(0);
		press(LEFT_SOFT);
		choose("Tìm bàn chơi");
		waitForScene(Location.class);
		LobbyService.Table table = lobby().tableOf(demo());
		assertEquals(1, table.room);
		console("seat demo");
		waitForDialog("Ghế 2 đang trống");
		press(FIRE);
		waitFor(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene instanceof Location && ((FriendEntry) seats().elementAt(1)).id == demo().id;
			}
		}, "the new seat");
		assertEquals(1, table.seatOf(demo()));

		// RIGHT then FIRE picks the second choice. It closes the dialog and leaves demo seated at
		// the same table.
		lobby().callAway(demo(), "Vườn của bạn đang bị tấn công!");
		waitForDialog("đang bị tấn công");
		press(RIGHT);
		press(FIRE);
		assertNull(GameCanvas.activeDialog);
		assertSame(table, lobby().tableOf(demo()));
		// lan's attack calls demo away from the table; "Đi" leaves it to watch the defence.
		attackAs("lan", demo(), 81, "đang bị tấn công");
		// FIRE picks "Đi" on the attack warning.
		press(FIRE);
		waitForScene(BattleScreen.class);
		waitFor(new Condition() {
			public boolean holds() {
				return BattleScreen.getInstance().gardenUnlocked;
			}
		}, "the defending battle");
		assertNull(lobby().tableOf(demo()));
		assertEquals(0, table.players());
		// The attacker's kinds came first, so its animal breaks through lane 0.
		press(LEFT_SOFT);
		// The fight runs locally for several seconds, so this wait allows up to 90 s.
		waitForLongDialog("Rất tiếc!");
	}
}
