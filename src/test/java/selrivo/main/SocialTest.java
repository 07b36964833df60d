/*
 * Plays the social features from demo's client while other accounts connect as raw socket clients
 * through `Player`. Each Player registers or logs in with framed requests and collects the chat
 * and message frames pushed to it. Marriages and friend links are written straight onto the
 * server's account records before demo logs in. The tests run in name order over one session, so
 * each starts on the scene the previous one left. Checks combine the client's scene, soft-key
 * labels and shared `GameData` vectors with the server's friend lists and garden stock, and with
 * the text each Player received.
 */
package selrivo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stubs.Garden;
import stubs.GardenService;

import game.BaseCanvas;
import game.ChatScreen;
import game.ChatPanel;
import game.FarmScreen;
import game.FriendEntry;
import game.FriendScreen;
import game.GameData;
import game.GameMenu;
import game.GardenMenu;
import game.ItemData;
import game.InviteManager;
import game.ListMenu;
import game.Location;
import game.MenuItem;
import game.RoomListScreen;
import game.TextPanel;

/**
 * Jobs 33-44: friends, visits, chat and messages. Other players play through plain sockets.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocialTest extends GameHarness {
	/** Another player on a plain socket; keeps the text of every CHAT and MESSAGE it gets. */
	static final class Player {
		final DataOutputStream out;
		/**
		 * Filled by the reader thread and polled by the test thread; Vector's synchronized methods
		 * carry the values between them.
		 */
		final Vector chats = new Vector(), messages = new Vector();

		final Socket socket;

		/** Registers the account first when it is new; logs in unless online is false. */
		Player(String account, boolean online) throws IOException {
			// Connects over loopback to the game port of the harness's server, the same port the
			// client uses.
			socket = new Socket("127.0.0.1", server.gamePort());
			out = new DataOutputStream(socket.getOutputStream());
			Thread reader = new Thread() {
				public void run() {
					try {
						DataInputStream in = new DataInputStream(socket.getInputStream());
						while (true) {
							// Each frame is a 2-byte type, a 4-byte length and that many payload
							// bytes. The payload is parsed from its own stream, so fields left
							// unread do not shift the next frame.
							int type = in.readShort();
							byte[] payload = new byte[in.readInt()];
							in.readFully(payload);
							DataInputStream p = new DataInputStream(new ByteArrayInputStream(payload));
							// Type 65 carries an int followed by two strings, which are joined
							// with ": ", as in "demo: xin chao". Type 60 carries one string.
							// Frames of any other type are read and dropped.
							if (type == 65) {
								p.readInt();
								chats.addElement(p.readUTF() + ": " + p.readUTF());
							} else if (type == 60) {
								messages.addElement(p.readUTF());
							}
						}
					} catch (IOException e) {
					}
				}
			};
			// As a daemon thread, the blocked reader does not keep the JVM alive after the tests
			// finish.
			reader.setDaemon(true);
			reader.start();
			if (server.findAccount(account) == null) {
				// Request 102 with the name, the password "12345" and an empty string registers an
				// account the server does not know yet.
				send(102, account, "12345", "");
			}
			if (online) {
				sendLogin(out, account);
				frames(5);
			} else {
				// Offline accounts only need to exist, so the socket closes right after
				// registering and the reader thread then stops.
				socket.close();
			}
		}

		/** One request frame; values are Integer or String. */
		void send(int type, Object... values) throws IOException {
			sendFrame(out, type, values);
			frames(5);
		}

		void waitForChat(final String text) {
			waitFor(new Condition() {
				public boolean holds() {
					return chats.contains(text);
				}
			}, "the chat line " + text);
		}
	}

	/**
	 * Static, so the connections and their collected lines carry over from test to test.
	 */
	static Player lan, minh, hoa;

	private static void marry(String a, String b) {
		// Links the pair both ways directly on the server's records, with no request from any
		// client.
		server.findAccount(a).partnerId = id(b);
		server.findAccount(b).partnerId = id(a);
	}

	private static int id(String account) {
		return server.findAccount(account).id;
	}

	/** Waits until a scene of that type shows with no dialog and no menu over it. */
	private static void waitForSceneWithoutMenu(final Class type) {
		waitFor(new Condition() {
			public boolean holds() {
				// Also requires the overlay menu to be hidden, so a menu left open over the scene
				// does not count as the scene.
				return type.isInstance(GameCanvas.currentScene) && GameCanvas.activeDialog == null && !GameCanvas.overlay.visible;
			}
		}, type.getSimpleName());
	}

	private static String[] labels(Vector items) {
		String[] s = new String[items.size()];
		for (int i = 0; i < s.length; i++) {
			s[i] = ((MenuItem) items.elementAt(i)).label;
		}
		return s;
	}

	private static String keys(BaseCanvas scene) {
		return label(scene.leftCommand) + "|" + label(scene.centerCommand) + "|" + label(scene.rightCommand);
	}

	private static String names(Vector rows) {
		Vector names = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			names.addElement(((FriendEntry) rows.elementAt(i)).caption);
		}
		return names.toString();
	}

	private static String label(MenuItem item) {
		return item == null ? "" : item.label;
	}

	/** From the own farm: "Menu" → "Bạn bè". */
	private static ListMenu openFriendList() {
		press(LEFT_SOFT);
		choose("Bạn bè");
		waitForSceneWithoutMenu(ListMenu.class);
		return (ListMenu) GameCanvas.currentScene;
	}

	/** Selects the row of that friend in the open list. */
	private static void select(ListMenu list, String name) {
		for (int i = 0; i < list.itemCount(); i++) {
			if (((FriendEntry) list.items.elementAt(i)).caption.equals(name)) {
				list.selectedIndex = i;
				// The scroller is moved to the same row, so it matches the list's `selectedIndex`.
				GameCanvas.scroller.setSelection(i);
				return;
			}
		}
		throw new AssertionError("no row " + name);
	}

	@Test
	public void a33_friendListAndItsMenu() throws Exception {
		// demo and lan are married; minh and hoa are another couple; tung and mai are demo's
		// offline friends.
		lan = new Player("lan", true);
		minh = new Player("minh", true);
		hoa = new Player("hoa", true);
		marry("demo", "lan");
		marry("minh", "hoa");
		// tung and mai register with their sockets closed, so they stay offline and are linked to
		// demo as friends both ways.
		for (String name : new String[] { "tung", "mai" }) {
			new Player(name, false);
			server.findAccount("demo").friends.add(new Integer(id(name)));
			server.findAccount(name).friends.add(new Integer(id("demo")));
		}
		logIn("demo", "12345");
		press(LEFT_SOFT);
		waitForSceneWithoutMenu(FarmScreen.class);
		ListMenu list = openFriendList();
		assertEquals("Bạn bè", list.title);
		assertSame(GameData.getInstance().friends, list.items);
		assertEquals("lan", ((FriendEntry) list.items.elementAt(0)).caption);
		assertTrue(((FriendEntry) list.items.elementAt(0)).online);
		// The soft-key triple is written left|centre|right, and an empty part means no command on
		// that key.
		assertEquals("Menu|Thăm|Chat", keys(list));
		press(LEFT_SOFT);
		waitFor(new Condition() {
			public boolean holds() {
				return GameCanvas.overlay.visible;
			}
		}, "the friend menu");
		assertEquals("[Xóa, Xem thông tin, Tìm kiếm, Đóng]", java.util.Arrays.toString(labels((Vector) field(GameCanvas.overlay, "items"))));
		choose("Đóng");
		waitForSceneWithoutMenu(FarmScreen.class);
	}

	@Test
	public void a34_visitAFriendsGarden() throws Exception {
		ListMenu list = openFriendList();
		// The centre key "Thăm" visits the first row, lan.
		press(FIRE);
		waitForSceneWithoutMenu(FarmScreen.class);
		FarmScreen farm = FarmScreen.getInstance();
		assertEquals(id("lan"), farm.ownerId);
		assertEquals("Về nhà", farm.rightCommand.label);
		assertEquals("lan", SelriVoMidlet.user.visitTarget.caption);
	}

	@Test
	public void a35_onAFriendsRipePlotWaterAndTakeAShare() throws Exception {
		// Visitors act on ripe plants only: lan's first plant has stood ripe until it needs water;
		// visit again.
		final Garden.Plot plot = GardenService.get().farmOf(id("lan")).plots.get(0);
		// Growing the plot by an hour, 3600 × 1000 ms, takes the ripe plant on until it needs
		// water.
		plot.grow(3600 * 1000);
		openFriendList();
		press(FIRE);
		waitForSceneWithoutMenu(FarmScreen.class);
		FarmScreen farm = FarmScreen.getInstance();
		walkTo(0);
		press(FIRE);
		choose("Tưới nước");
		waitFor(new Condition() {
			public boolean holds() {
				return !crop(0).state.needsWater;
			}
		}, "the watered plot");
		press(FIRE);
		choose("Thu hoạch");
		waitFor(new Condition() {
			public boolean holds() {
				// The harvest records demo's id among the plot's sharers on the server.
				return plot.sharedBy.contains(new Integer(id("demo")));
			}
		}, "the share taken");
		// "Về nhà": the own farm comes back behind the garden menu.
		press(RIGHT_SOFT);
		waitForSceneWithoutMenu(GardenMenu.class);
		// "Về nhà" puts the farm screen back on demo's own garden, behind the garden menu.
		assertEquals(id("demo"), farm.ownerId);
		press(LEFT_SOFT);
		waitForSceneWithoutMenu(FarmScreen.class);
	}

	@Test
	public void a38_searchAPlayer() throws Exception {
		openFriendList();
		press(LEFT_SOFT);
		choose("Tìm kiếm");
		waitForSceneWithoutMenu(FriendScreen.class);
		FriendScreen screen = FriendScreen.getInstance();
		assertEquals("[Bạn bè, Người chơi, Tìm kiếm]", java.util.Arrays.toString((String[]) field(screen, "tabNames")));
		assertEquals("lan", ((FriendEntry) screen.items.elementAt(0)).caption);
		// Two RIGHT presses move from the friends tab to the search tab.
		press(RIGHT);
		press(RIGHT);
		assertEquals("Đóng|Nhập|Tìm kiếm", keys(screen));
		type("la");
		press(RIGHT_SOFT);
		waitFor(new Condition() {
			public boolean holds() {
				return FriendScreen.getInstance().itemCount() == 1;
			}
		}, "the search result");
		assertEquals("lan", ((FriendEntry) screen.items.elementAt(0)).caption);
		assertEquals("Xâm chiếm", screen.rightCommand.label);
		// Up from the first result goes back to the search field.
		press(UP);
		assertEquals("Đóng|Nhập|Tìm kiếm", keys(screen));
		// Each key code -8 erases one character, clearing "la" before "zz" is typed.
		press(-8);
		press(-8);
		type("zz");
		press(RIGHT_SOFT);
		waitForDialog("Nick không tồn tại");
		press(FIRE);
		press(LEFT_SOFT);
		waitForSceneWithoutMenu(FarmScreen.class);
	}

	@Test
	public void a39_privateChatAndInbox() throws Exception {
		ListMenu list = openFriendList();
		select(list, "lan");
		// "Chat" on lan's row opens the conversation screen.
		press(RIGHT_SOFT);
		waitForSceneWithoutMenu(InviteManager.class);
		InviteManager chat = InviteManager.getInstance();
		assertEquals("Chat||Đóng", keys(chat));
		type("xin chao");
		assertEquals("Chat|Xóa|Đóng", keys(chat));
		press(LEFT_SOFT);
		lan.waitForChat("demo: xin chao");

		// Request 125 with a target id and a text sends lan's private line to demo.
		lan.send(125, id("demo"), "chao ban");
		waitFor(new Condition() {
			public boolean holds() {
				return lines().indexOf("chao ban") >= 0;
			}
		}, "the incoming line");
		// A line arriving in the open conversation adds no unread badge.
		assertEquals(0, BaseCanvas.badgeCount);
		press(RIGHT_SOFT);
		waitForSceneWithoutMenu(FarmScreen.class);
		lan.send(125, id("demo"), "ban o dau");
		waitFor(new Condition() {
			public boolean holds() {
				// Away from the conversation, a new line raises the badge to 1, and opening the
				// inbox clears it.
				return BaseCanvas.badgeCount == 1;
			}
		}, "the unread badge");

		openInboxOfLan();
		assertEquals(0, BaseCanvas.badgeCount);
		// `lines` is a collection, so its string form ends with "]" after the last line.
		assertTrue(lines().endsWith("ban o dau]"));

		// Longer than the window, the conversation opens on its last page; up scrolls back to the
		// first line.
		press(RIGHT_SOFT);
		waitForSceneWithoutMenu(FarmScreen.class);
		lan.send(125, id("demo"), "mot hai ba bon nam sau bay tam chin muoi mot hai ba bon nam sau bay tam chin muoi "
				+ "mot hai ba bon nam sau bay tam chin muoi mot hai ba bon nam sau bay tam chin muoi mot hai ba bon nam");
		openInboxOfLan();
		assertTrue(TextPanel.scrollPosition > 0);
		for (int i = 0; i < 20 && TextPanel.scrollPosition > 0; i++) {
			press(UP);
		}
		until(new Condition() {
			public boolean holds() {
				return TextPanel.scrollPosition == 0;
			}
		}, "the first line");
	}

	/** From the own farm: the friend list, lan's row, "Menu" → "Xem thông tin". */
	private static void openInboxOfLan() {
		select(openFriendList(), "lan");
		press(LEFT_SOFT);
		choose("Xem thông tin");
		waitForSceneWithoutMenu(InviteManager.class);
	}

	private static String lines() {
		InviteManager chat = InviteManager.getInstance();
		return String.valueOf(field(chat.getPanel(chat.currentIndex), "lines"));
	}

	@Test
	public void a40_theChatLineSendsDeletesClosesAndHoldsItsRate() throws Exception {
		InviteManager chat = InviteManager.getInstance();
		ChatPanel line = ChatPanel.getInstance();
		type("ab");
		// With text typed, the centre key is "Xóa" and deletes one character: "ab" → "a".
		press(FIRE);
		assertEquals("a", line.field.getText());
		// "Đóng" clears the field and closes the chat line.
		press(RIGHT_SOFT);
		assertEquals("", line.field.getText());
		assertFalse(line.open);
		assertEquals("Chat||Đóng", keys(chat));

		type("mot");
		press(LEFT_SOFT);
		lan.waitForChat("demo: mot");
		type("hai");
		press(LEFT_SOFT);
		// A line sent right after another is held back: the field stays open with "hai" until 30
		// frames have passed, and the next press sends it.
		assertTrue(line.open);
		assertEquals("hai", line.field.getText());
		frames(30);
		press(LEFT_SOFT);
		lan.waitForChat("demo: hai");
		assertFalse(line.open);
		press(RIGHT_SOFT);
		waitForSceneWithoutMenu(FarmScreen.class);
	}

	/** From the own farm to the love garden, whose "Vườn tình yêu khác" lists the couples. */
	@Test
	public void b1_job41_messageACouple() throws Exception {
		press(LEFT_SOFT);
		choose("Về nhà");
		waitForSceneWithoutMenu(GardenMenu.class);
		press(UP);
		press(LEFT_SOFT);
		waitForSceneWithoutMenu(ChatScreen.class);
		press(LEFT_SOFT);
		choose("Vườn tình yêu khác");
		waitForSceneWithoutMenu(FriendScreen.class);
		FriendScreen screen = FriendScreen.getInstance();
		// The first tab is empty; RIGHT switches to the tab listing couples.
		assertEquals(0, screen.itemCount());
		press(RIGHT);
		FriendEntry[] couple = (FriendEntry[]) screen.items.elementAt(0);
		assertEquals("minh hoa", couple[0].caption + " " + couple[1].caption);
		assertEquals("Menu|Đóng|Chat", keys(screen));
		press(RIGHT_SOFT);
		waitForDialog("Gửi tin nhắn tới minh và hoa");
		press(LEFT_SOFT);
		// An empty message is refused before any request.
		waitForDialog("Không được để trống!");
		press(FIRE);
		press(RIGHT_SOFT);
		type("chuc mung");
		press(LEFT_SOFT);
		minh.waitForChat("demo: chuc mung");
		// The single message reaches both partners of the couple.
		hoa.waitForChat("demo: chuc mung");
	}

	@Test
	public void b2_job36_addACoupleAsFriends() throws Exception {
		press(LEFT_SOFT);
		choose("Kết bạn");
		waitFor(new Condition() {
			public boolean holds() {
				// Befriending the couple adds both partners, with links recorded on each side.
				return server.findAccount("demo").friends.contains(new Integer(id("hoa")));
			}
		}, "the new friends");
		assertTrue(server.findAccount("demo").friends.contains(new Integer(id("minh"))));
		assertTrue(server.findAccount("minh").friends.contains(new Integer(id("demo"))));
		press(FIRE);
	}

	@Test
	public void b3_job42_viewACouplesLoveGarden() throws Exception {
		waitForSceneWithoutMenu(FriendScreen.class);
		press(LEFT_SOFT);
		choose("Xem");
		waitForSceneWithoutMenu(ChatScreen.class);
		// "Xem" opens minh's love garden, read through the private `ownerName` field.
		assertEquals("minh", field(ChatScreen.getInstance(), "ownerName"));
		press(RIGHT_SOFT);
		waitForSceneWithoutMenu(GardenMenu.class);
		press(DOWN);
		press(LEFT_SOFT);
		waitForSceneWithoutMenu(FarmScreen.class);
	}

	@Test
	public void c1_job44_giveItemsWithAnAmount() throws Exception {
		press(LEFT_SOFT);
		choose("Tặng vật phẩm");
		choose("Chậu đất(2)");
		waitForSceneWithoutMenu(ListMenu.class);
		ListMenu list = (ListMenu) GameCanvas.currentScene;
		assertEquals("Tặng Chậu đất", list.title);
		select(list, "lan");
		press(LEFT_SOFT);
		waitForDialog("Nhập vào số lượng");
		// An empty amount is refused as invalid.
		press(LEFT_SOFT);
		waitForDialog("Không hợp lệ");
		press(FIRE);
		press(LEFT_SOFT);
		type("1");
		press(LEFT_SOFT);
		waitForDialog("Đã tặng 1 Chậu đất cho lan");
		// demo's stock of item 30 drops to 1 and lan's reads 3, and the client's first crop-item
		// count matches demo's.
		assertEquals(1, GardenService.get().farmOf(id("demo")).stock.count(Garden.ITEM, 30));
		assertEquals(3, GardenService.get().farmOf(id("lan")).stock.count(Garden.ITEM, 30));
		assertEquals(1, ((ItemData) GameData.getInstance().cropItems.elementAt(0)).count);
		press(FIRE);
	}

	@Test
	public void c2_job44_moreThanHeldIsRefusedByTheServer() throws Exception {
		press(LEFT_SOFT);
		type("5");
		press(LEFT_SOFT);
		// Five exceeds the one pot held, and the server refuses it, leaving demo's stock
		// unchanged.
		waitForDialog("Bạn không đủ Chậu đất để tặng");
		assertEquals(1, GardenService.get().farmOf(id("demo")).stock.count(Garden.ITEM, 30));
		press(FIRE);
		press(RIGHT_SOFT);
		press(FIRE);
		waitForSceneWithoutMenu(FarmScreen.class);
	}

	@Test
	public void c3_job37_removeAFriend() throws Exception {
		ListMenu list = openFriendList();
		select(list, "mai");
		press(LEFT_SOFT);
		choose("Xóa");
		frames(10);
		// Removing mai leaves lan and tung. The list still shows GameData's own vector, and the
		// server drops the link on both sides.
		assertEquals(2, list.itemCount());
		assertEquals("[lan, tung]", names(GameData.getInstance().friends));
		assertSame(GameData.getInstance().friends, list.items);
		assertFalse(server.findAccount("demo").friends.contains(new Integer(id("mai"))));
		assertFalse(server.findAccount("mai").friends.contains(new Integer(id("demo"))));
		press(LEFT_SOFT);
		choose("Đóng");
		waitForSceneWithoutMenu(FarmScreen.class);
	}

	@Test
	public void c4_job36_befriendAPlayerFromTheLevelRanking() throws Exception {
		menu("Bảng Xếp Hạng");
		waitForSceneWithoutMenu(ListMenu.class);
		menu("Cấp độ");
		waitFor(new Condition() {
			public boolean holds() {
				return GameData.getInstance().levelRanking != null && GameCanvas.currentScene instanceof ListMenu;
			}
		}, "the level ranking");
		ListMenu list = (ListMenu) GameCanvas.currentScene;
		select(list, "demo");
		press(RIGHT_SOFT);
		// Adding yourself is refused, as is adding lan, who is already a friend.
		waitForDialog("Không thể thêm bạn");
		press(FIRE);
		select(list, "lan");
		press(RIGHT_SOFT);
		waitForDialog("Bạn đã có người này trong danh sách .");
		press(FIRE);
		select(list, "mai");
		press(RIGHT_SOFT);
		waitFor(new Condition() {
			public boolean holds() {
				// mai, removed in c3, can be added again; the server records the link.
				return server.findAccount("demo").friends.contains(new Integer(id("mai")));
			}
		}, "the friend request on the stand-in");
		press(FIRE);
		menu("Đóng");
		waitForSceneWithoutMenu(FarmScreen.class);
	}

	@Test
	public void d1_searchNeedsANameAndTheSearchTabKeepsTheOtherTabs() throws Exception {
		openFriendList();
		press(LEFT_SOFT);
		choose("Tìm kiếm");
		waitForSceneWithoutMenu(FriendScreen.class);
		FriendScreen screen = FriendScreen.getInstance();
		press(LEFT);
		// The field still holds the last search.
		assertEquals("zz", screen.searchField.getText());
		press(-8);
		press(-8);
		press(RIGHT_SOFT);
		waitForDialog("Nhập tên người cần tìm");
		press(FIRE);
		press(RIGHT);
		assertEquals("lan", ((FriendEntry) screen.items.elementAt(0)).caption);
		press(FIRE);
		waitForSceneWithoutMenu(FarmScreen.class);
	}

	@Test
	public void e1_job43_inviteAFriendToATable() throws Exception {
		// The console command puts demo in the lobby, and the room list follows once the notice is
		// closed.
		console("lobby demo");
		waitForDialog("Phòng chờ đang có");
		press(FIRE);
		waitForSceneWithoutMenu(RoomListScreen.class);
		press(RIGHT_SOFT);
		waitForSceneWithoutMenu(GameMenu.class);
		press(FIRE);
		waitForSceneWithoutMenu(Location.class);
		press(LEFT_SOFT);
		waitForSceneWithoutMenu(ListMenu.class);
		ListMenu list = (ListMenu) GameCanvas.currentScene;
		assertEquals("Mời bạn", list.title);
		select(list, "tung");
		press(LEFT_SOFT);
		// An invitation to an offline friend is refused by name.
		waitForDialog("Không thể mời! tung hiện không online");
		press(FIRE);
		select(list, "lan");
		press(LEFT_SOFT);
		waitForDialog("Đã gửi lời mời đến lan");
		waitFor(new Condition() {
			public boolean holds() {
				// lan receives the invitation as a type 60 message naming demo, the table and the
				// room.
				return lan.messages.contains("demo mời bạn vào bàn 1 phòng 1");
			}
		}, "lan's invitation");
		press(FIRE);
	}
}
