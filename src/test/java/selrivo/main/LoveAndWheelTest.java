/*
 * Drives one logged-in client through the love garden, the lucky wheel, the promotion lists,
 * rankings, the forum prompt, the password form and the remaining farm menu entries, using
 * simulated key presses only. Each step checks the client's static scene, dialog and data fields
 * against the account records that the harness's `server` holds. All tests share one game session
 * and run in name order, so each starts on whatever scene the previous one left. For example, a03
 * needs the marriage made in a01, a05 uses up the turns a04 started, and a10 logs in with the
 * password set in a09. The private helpers bundle the recurring waits: a dialog by text, a list by
 * title, and a wheel spin until the ring stops.
 */
package selrivo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.ChatScreen;
import game.ChoiceMenu;
import game.FarmScreen;
import game.FriendEntry;
import game.GameData;
import game.GameWorld;
import game.GardenMenu;
import game.ListMenu;
import game.PuzzleBoard;
import game.ScrollingBoard;
import game.SelectScreen;
import game.Tile;

/**
 * Love garden and marriage, the lucky wheel, the promotion, rankings, forum, password change and
 * the other garden menu entries (jobs 11d, 62-68), by keys against the stand-in. One game runs
 * through all tests in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoveAndWheelTest extends GameHarness {
	/**
	 * Waits for a dialog showing the text, closes it with the centre key, and requires that no
	 * dialog follows it, so a chained notice fails here rather than in a later step.
	 */
	private static void dismiss(String text) {
		waitForDialog(text);
		press(FIRE);
		assertNull(GameCanvas.activeDialog);
	}

	/** The garden menu's love row (-1 is one step up from row 0) and its "Chọn". */
	private static void chooseLoveRow() {
		// Putting the selection on row 0 first makes the single UP land on the love row from any
		// earlier position. The assert fails if UP wraps to another row instead of stepping to -1.
		GardenMenu.getInstance().selectedIndex = 0;
		press(UP);
		assertEquals(-1, GardenMenu.getInstance().selectedIndex);
		press(LEFT_SOFT);
	}

	private static void openFarm() {
		waitForScene(GardenMenu.class);
		// The index is set directly rather than walked to; row 0 of the garden menu leads to the
		// farm.
		GardenMenu.getInstance().selectedIndex = 0;
		press(LEFT_SOFT);
		waitForScene(FarmScreen.class);
	}

	private static ListMenu waitForList(final String title) {
		waitFor(new Condition() {
			public boolean holds() {
				// The title is checked as well as the type because `ListMenu` is one shared
				// instance reused for rankings, winners, friends and items. The dialog check keeps
				// a notice drawn over the list from counting as the list.
				return GameCanvas.currentScene instanceof ListMenu && title.equals(ListMenu.getInstance().title)
						&& GameCanvas.activeDialog == null;
			}
		}, "the list " + title);
		return ListMenu.getInstance();
	}

	/** Spins once by the center key and waits for the ring to stop; returns the cell. */
	private static Tile spin() {
		press(FIRE);
		waitFor(new Condition() {
			public boolean holds() {
				// An open result dialog together with speed 9 marks the ring as stopped. At that
				// moment the cursor must rest on the target cell the server chose, and that tile
				// is returned so the caller can read its type and value.
				return GameCanvas.activeDialog != null && PuzzleBoard.speed == 9;
			}
		}, "the ring to stop");
		assertEquals(PuzzleBoard.target, PuzzleBoard.cursor);
		return PuzzleBoard.tiles[PuzzleBoard.cursor];
	}

	@Test
	public void a01LoveGardenOfASinglePlayerAsksWhomToMarry() {
		logIn("demo", "12345");
		// The prompt is captured before the row is chosen, so the test can show that the love row
		// reuses this same dialog object when the player is single.
		assertFalse(ChatScreen.married);
		GameWorld prompt = GameCanvas.prompt;
		chooseLoveRow();
		assertSame(prompt, GameCanvas.activeDialog);
		// An empty name is refused without a request.
		press(LEFT_SOFT);
		dismiss("Không được để trống!");
		chooseLoveRow();
		// The name is capped at 15 characters while typing.
		type("abcdefghijklmnopq");
		assertEquals("abcdefghijklmno", prompt.input.getText());
		// Nobody of that name: the stand-in refuses, the player stays single.
		press(LEFT_SOFT);
		dismiss("Người chơi abcdefghijklmno không tồn tại");
		// Read by reflection after the refusal: the input's `maxLength` is 50 at this point, which
		// differs from the 15-character limit observed while the name was typed.
		assertEquals(50, ((Integer) field(prompt.input, "maxLength")).intValue());
		assertFalse(ChatScreen.married);
		chooseLoveRow();
		type("lan");
		press(LEFT_SOFT);
		dismiss("Bạn đã kết hôn với lan");
		assertTrue(ChatScreen.married);
		// The marriage is checked on both sides: the client's static flag, and the `partnerId`
		// that the server stored on demo's account, which must equal lan's id.
		assertEquals(server.findAccount("lan").id, demo().partnerId);
	}

	@Test
	public void a03MarriedLoveGardenOpensTheCouplesGarden() {
		chooseLoveRow();
		waitForScene(ChatScreen.class);
		ChatScreen love = ChatScreen.getInstance();
		// Opened by the married player, the couple's garden uses board type 3 with 12 items and
		// marks demo as the owner of his own garden; "Về" returns to the garden menu.
		assertEquals(3, ScrollingBoard.boardType);
		assertEquals(demo().id, love.ownerId);
		assertTrue(love.ownGarden);
		assertEquals(12, love.items.length);
		assertEquals("Về", love.rightCommand.label);
		press(RIGHT_SOFT);
		waitForScene(GardenMenu.class);
	}

	@Test
	public void a04WheelSpinsStopsOnTheStandInsCellAndCreditsGold() {
		openFarm();
		menu("Vòng quay");
		waitFor(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene instanceof SelectScreen && PuzzleBoard.tiles != null;
			}
		}, "the wheel");
		SelectScreen wheel = SelectScreen.getInstance();
		assertEquals("Quay (3)", wheel.centerCommand.label);
		// Gold is read from the client's amounts and from the server account before the spin, so
		// the prize can be checked on each side separately.
		int clientGold = SelriVoMidlet.user.amounts[0];
		int serverGold = demo().gold;
		Tile cell = spin();
		assertEquals("Quay (2)", wheel.spinItem.label);
		assertNull(wheel.centerCommand);
		// Only a cell of type -2 pays, and its value is the prize; any other cell pays 0 and the
		// dialog shows the luck text instead. For example, a -2 cell of value 50 expects server
		// gold to rise by 50 and the dialog "Bạn trúng 50 Gold".
		int won = cell.type == -2 ? cell.value : 0;
		assertEquals(serverGold + won, demo().gold);
		dismiss(won > 0 ? "Bạn trúng " + won + " Gold" : "may mắn");
		assertEquals(clientGold + won, SelriVoMidlet.user.amounts[0]);
		// Closing the result restores the centre command with the lowered count, and the target
		// goes back to -1, meaning no cell is pending.
		assertEquals("Quay (2)", wheel.centerCommand.label);
		assertEquals(-1, PuzzleBoard.target);
	}

	@Test
	public void a05WheelTurnEndsAndTheNextIsBoughtWithGold() {
		SelectScreen wheel = SelectScreen.getInstance();
		// Two more spins, each followed by closing its result, use up the turns left after a04, so
		// the label loses its count.
		for (int i = 0; i < 2; i++) {
			spin();
			press(FIRE);
		}
		assertEquals("Quay", wheel.centerCommand.label);
		int gold = demo().gold;
		press(FIRE);
		waitForDialog("Bạn đã hết lần quay");
		// "Có" buys the next turn (BattleResultAction).
		press(FIRE);
		waitFor(new Condition() {
			public boolean holds() {
				return SelectScreen.remaining == 3 && GameCanvas.activeDialog == null;
			}
		}, "the next turn");
		// The bought turn costs 100 Gold on the server, and the client's amount is updated to the
		// same balance.
		assertEquals(gold - 100, demo().gold);
		assertEquals(demo().gold, SelriVoMidlet.user.amounts[0]);
		// The HUD's Gold moves on to the balance on the wheel's screen too.
		waitFor(new Condition() {
			public boolean holds() {
				// `shown` is the HUD's displayed figure, separate from `amounts`. It can lag
				// behind the real balance, so it is polled rather than asserted at once.
				return ((int[]) field(SelriVoMidlet.user, "shown"))[0] == demo().gold;
			}
		}, "the HUD's Gold");
		assertEquals("Quay (3)", wheel.centerCommand.label);
		assertTrue(SelectScreen.isDone(wheel));
	}

	@Test
	public void a06PromotionDetailsAndWinners() {
		menu("Chi tiết");
		// OK on the wheel at rest credits nothing.
		int gold = SelriVoMidlet.user.amounts[0];
		dismiss("Bạn còn 3 lần quay");
		assertEquals(gold, SelriVoMidlet.user.amounts[0]);
		assertTrue(GameCanvas.currentScene instanceof SelectScreen);
		// Every winner row must be demo, the only player who has spun in this session; an empty
		// list passes the loop without checks.
		menu("Danh sách trúng thưởng");
		ListMenu list = waitForList("Danh sách trúng thưởng");
		for (int i = 0; i < list.items.size(); i++) {
			assertEquals("demo", ((FriendEntry) list.items.elementAt(i)).caption);
		}
		press(FIRE);
		waitForScene(FarmScreen.class);
	}

	@Test
	public void a07RankingsMyPositionLandlordsLevelsAndTheCache() {
		menu("Bảng Xếp Hạng");
		ListMenu list = waitForList("Bảng Xếp Hạng");
		// The list displays GameData's ranking vector itself. The later `assertSame` checks rely
		// on this identity to prove that reopening uses the cache.
		assertSame(GameData.getInstance().ranking, list.items);
		FriendEntry[] couple = (FriendEntry[]) list.items.elementAt(0);
		assertEquals("demo", couple[0].caption);
		assertEquals("lan", couple[1].caption);
		// The couple row is a two-entry array whose second entry carries the couple's combined
		// gold as its score.
		assertEquals(demo().gold + server.findAccount("lan").gold, couple[1].score);
		menu("Vị trí của tôi");
		dismiss("Bạn đứng thứ 1/1 trong bảng Bảng Xếp Hạng");
		menu("Địa chủ");
		waitFor(new Condition() {
			public boolean holds() {
				return GameData.getInstance().landlordRanking != null;
			}
		}, "the landlords");
		// The landlords list shows under the same title, so the wait first requires the new vector
		// to exist; choosing it puts the farm screen on tab 1.
		list = waitForList("Bảng Xếp Hạng");
		Vector landlords = GameData.getInstance().landlordRanking;
		assertSame(landlords, list.items);
		assertEquals(1, FarmScreen.getInstance().tab);
		assertEquals("demo", ((FriendEntry) landlords.elementAt(0)).caption);
		menu("Vị trí của tôi");
		// Only the prefix is matched, since the total after the slash depends on how many
		// landlords the server lists.
		dismiss("Bạn đứng thứ 1/");
		menu("Cấp độ");
		waitFor(new Condition() {
			public boolean holds() {
				return GameData.getInstance().levelRanking != null;
			}
		}, "the levels");
		// Choosing the levels ranking switches the farm screen to tab 0.
		assertEquals(0, FarmScreen.getInstance().tab);
		// Cached: the landlords open again at once, the same list, no request.
		menu("Địa chủ");
		assertSame(landlords, waitForList("Bảng Xếp Hạng").items);
		// Ten frames give any request that might have gone out time to replace the vector, so the
		// following `assertSame` shows that none did.
		frames(10);
		assertSame(landlords, GameData.getInstance().landlordRanking);
		assertEquals(1, FarmScreen.getInstance().tab);
		menu("Đóng");
		waitForScene(FarmScreen.class);
		// Closing the ranking list resets the farm's tab to -1.
		assertEquals(-1, FarmScreen.getInstance().tab);
		Vector ranking = GameData.getInstance().ranking;
		menu("Bảng Xếp Hạng");
		assertSame(ranking, waitForList("Bảng Xếp Hạng").items);
		press(FIRE);
		waitForScene(FarmScreen.class);
	}

	@Test
	public void a08ForumAsksFirstThenGetsItsAddress() {
		menu("Diễn đàn");
		waitForDialog("Bạn có muốn chuyển đến diễn đàn không?");
		press(FIRE);
		waitFor(new Condition() {
			public boolean holds() {
				return GameData.getInstance().forumAddress != null;
			}
		}, "the forum address");
		assertEquals("http://forum.example/", GameData.getInstance().forumAddress);
		if (GameCanvas.activeDialog != null) {
			press(FIRE);
		}
		// Known now: the page opens and the confirmation closes.
		menu("Diễn đàn");
		waitForDialog("Bạn có muốn chuyển đến diễn đàn không?");
		// With the address already known, confirming closes the dialog at once and asks for
		// nothing more.
		press(FIRE);
		assertNull(GameCanvas.activeDialog);
	}

	@Test
	public void a09ChangePasswordChecksThenChangesIt() {
		menu("Đổi mật khẩu");
		waitForScene(ChoiceMenu.class);
		ChoiceMenu form = ChoiceMenu.getInstance();
		assertEquals("OK", form.rightCommand.label);
		assertEquals("Đóng", form.leftCommand.label);
		// The fields are the old password, the new one and its repeat, filled top to bottom with
		// DOWN between them.
		type("12345");
		press(DOWN);
		type("abc");
		press(DOWN);
		type("abc");
		press(RIGHT_SOFT);
		// "abc" is refused for its length before the two new entries are compared.
		dismiss("Mật khẩu phải nhiều hơn 5 kí tự");
		press(UP);
		// Typing appends, so the new-password field becomes "abcdefgh" while the repeat still
		// holds "abc", which produces the mismatch notice.
		type("defgh");
		press(RIGHT_SOFT);
		dismiss("Mật khẩu nhập lại không khớp");
		press(DOWN);
		// Appending "defgh" to the repeat makes both fields "abcdefgh", so the form passes on to
		// the confirmation.
		type("defgh");
		press(RIGHT_SOFT);
		waitForDialog("Bạn chắc chắn muốn thay đổi mật khẩu");
		press(FIRE);
		dismiss("Đổi mật khẩu thành công");
		assertEquals("abcdefgh", demo().password);
		press(LEFT_SOFT);
		waitForScene(FarmScreen.class);
	}

	@Test
	public void a10QuitLeavesTheGardenAndTheNewPasswordLogsIn() {
		menu("Thoát");
		waitForScene(GardenMenu.class);
		logOut();
		// Logging in with the new password proves the server stored it, and the married flag comes
		// back with the account.
		logIn("demo", "abcdefgh");
		assertTrue(ChatScreen.married);
	}

	@Test
	public void a11OtherGardenEntries() {
		openFarm();
		// The saved preference picks the friends or the visitors.
		boolean friends = game.Prefs.getInstance().showFriends;
		menu("Bạn bè");
		waitForList(friends ? "Bạn bè" : "Khách");
		// The friends list closes through its menu's "Đóng", while the visitors list closes with
		// the centre key.
		if (friends) {
			menu("Đóng");
		} else {
			press(FIRE);
		}
		waitForScene(FarmScreen.class);
		menu("Vật phẩm chờ");
		ListMenu items = waitForList("Vật phẩm");
		assertSame(GameData.getInstance().pendingItem, items.items);
		// Pending rows are `Tile` objects, and the first one has type -2.
		Tile row = (Tile) items.items.elementAt(0);
		assertEquals(-2, row.type);
		press(FIRE);
		waitForScene(FarmScreen.class);
		Vector cached = GameData.getInstance().pendingItem;
		menu("Vật phẩm chờ");
		// The second opening shows the cached vector and does not fetch a new one.
		assertSame(cached, waitForList("Vật phẩm").items);
		press(FIRE);
		waitForScene(FarmScreen.class);
		// The shop's tab 1 (ShowOptionsAction).
		menu("Cửa hàng");
		waitForScene(game.Prefs.class);
		assertEquals(1, game.Prefs.getInstance().mode);
		press(RIGHT_SOFT);
		waitForScene(FarmScreen.class);
		// The home view is the own farm.
		menu("Trang chủ");
		waitForScene(FarmScreen.class);
		menu("Trang 3");
		dismiss("166");
		FarmScreen farm = FarmScreen.getInstance();
		press(UP);
		menu("Lên đầu vườn");
		frames(2);
		// Two frames let the scroll command take effect; it sets the farm's scroll target to the
		// top.
		assertEquals(0, farm.scrollTargetY);
		menu("Trang đầu");
		assertEquals(0, farm.tab);
		menu("Bảng Xếp Hạng");
		waitForList("Bảng Xếp Hạng");
		// Opening the ranking list from tab 0 resets the tab to -1.
		assertEquals(-1, farm.tab);
		press(FIRE);
		waitForScene(FarmScreen.class);
		menu("Làm mới");
		// Refreshing keeps the very same farm instance as the current scene.
		assertTrue(GameCanvas.currentScene == farm);
	}

	/**
	 * Attacked on the farm, demo goes back to the garden menu and leaves the game; lan logs in to
	 * the garden menu, not to a farm, and gets its own pending items.
	 */
	@Test
	public void a12LoggingInAsAnotherPlayerAfterAnAttack() throws Exception {
		attackAs("lan", demo(), 81, "Vườn bạn bị tấn công!");
		press(FIRE);
		waitForScene(GardenMenu.class);
		logOut();
		logIn("lan", "12345");
		waitFor(new Condition() {
			public boolean holds() {
				// lan's farm data loads after login, yet once it is there the garden menu, not the
				// farm, is the current scene.
				return FarmScreen.getInstance().ownerId == server.findAccount("lan").id;
			}
		}, "lan's farm");
		frames(2);
		assertSame(GardenMenu.getInstance(), GameCanvas.currentScene);
		openFarm();
		menu("Vật phẩm chờ");
		// Right after demo's session, lan's pending list is empty, so demo's cached items do not
		// carry over the logout.
		assertEquals(0, waitForList("Vật phẩm").items.size());
	}
}
