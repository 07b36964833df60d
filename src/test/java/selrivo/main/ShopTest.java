/*
 * Plays the shop and the flows that pay in or out of it in one session ordered by test name,
 * checking the client's `Prefs`, `GameData` and `user` fields against the server-side services.
 * SMS sending goes through `SmsDevice` for the whole class, so top-ups are recorded and can be
 * forced to fail. The helpers move the shop grid's selection with arrow keys worked out from its
 * column count, step tabs backwards with LEFT on the first item, and pick dialog options by label.
 * `balanceIs` checks Gold and then Dina after most purchases, so each expected pair is a running
 * total carried over from the previous test.
 */
package selrivo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.ChatScreen;
import game.Crop;
import game.EmptySlot;
import game.FarmScreen;
import game.GameData;
import game.GardenMenu;
import game.HelpScreen;
import game.InventoryScreen;
import game.ListMenu;
import game.Neighbour;
import game.Prefs;
import game.RewardMenu;
import game.SpeechBubble;
import game.UiDraw;
import game.Unit;
import stubs.BattleService;
import stubs.GardenService;
import stubs.ShopService;
import stubs.SmsDevice;

/**
 * Jobs 45-54: the shop, the SMS top-up, the gift hint, the special units, quests, level-up and
 * pets, as "demo" (5000 Gold, 20 Dina, level 1, bird 50), after a newly registered player whose
 * farm starts without a pet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest extends GameHarness {

	@BeforeClass
	public static void setUp() {
		// Installed once before all tests, so that `SmsDevice.sent()` and `SmsDevice.offline`,
		// used in a05, cover the messages the client sends.
		SmsDevice.install();
	}

	private static Prefs shop() {
		return Prefs.getInstance();
	}

	private static void scene(final Object screen) {
		until(new Condition() {
			public boolean holds() {
				// Compares by identity, so callers pass the singleton they expect, and also
				// requires that no dialog covers it.
				return GameCanvas.currentScene == screen && GameCanvas.activeDialog == null;
			}
		}, String.valueOf(screen));
	}

	/** Chooses the option of the open dialog with this label, stepping right. */
	private static void option(String label) {
		waitFor(new Condition() {
			public boolean holds() {
				// Waits for a dialog whose options vector is filled, then lets `stepTo` move to
				// the labelled option; a false result fails the test with the missing label.
				return GameCanvas.activeDialog != null && ((Vector) field(GameCanvas.activeDialog, "items")).size() > 0;
			}
		}, "options");
		if (!stepTo(GameCanvas.activeDialog, label)) {
			throw new AssertionError("no option " + label);
		}
	}

	/** Shows shop tab t (the left key on a row's first item goes one tab back). */
	private static void tab(final int t) {
		// Each pass puts the selection on item 0, presses LEFT to go one tab back, and waits for
		// the new tab's items. The limit of seven passes stops the loop if the wanted tab never
		// shows.
		for (int n = 0; shop().mode != t; n++) {
			assertTrue("tab " + t + " not reached", n < 7);
			select(0);
			press(LEFT);
			until(new Condition() {
				public boolean holds() {
					return shop().items.size() > 0 && GameCanvas.activeDialog == null;
				}
			}, "tab " + shop().mode);
		}
	}

	/** Walks the shop's selection to the item with this caption. */
	private static void select(String caption) {
		for (int i = 0; i < shop().items.size(); i++) {
			if (((SpeechBubble) shop().items.elementAt(i)).caption.equals(caption)) {
				select(i);
				return;
			}
		}
		throw new AssertionError("no item " + caption);
	}

	private static void select(int i) {
		// The column count is the shop width minus a 10-pixel margin, divided by the icon size
		// plus 8. For example, width 176 with icons of 24 gives 166 / 32 = 5 columns.
		int cols = (shop().width - 10) / (Prefs.iconSize + 8);
		for (int n = 0; shop().selectedIndex != i; n++) {
			assertTrue("item " + i + " not reached", n < 20);
			int at = shop().selectedIndex;
			// Across rows, UP or DOWN moves one row. When DOWN would pass the end of a short last
			// row, LEFT steps back along the row first. With 5 columns and 7 items, going from 4
			// to 6 presses LEFT three times to reach 1, then DOWN to 6.
			if (at / cols != i / cols) {
				press(at / cols > i / cols ? UP : at + cols < shop().items.size() ? DOWN : LEFT);
			} else {
				// Within the row, RIGHT or LEFT moves one item at a time; 20 presses bound the
				// whole walk.
				press(i > at ? RIGHT : LEFT);
			}
		}
	}

	/** Buys the selected item: "Mua" twice (quantity step, then the currencies), then money. */
	private static void buy(String caption, String digits, String money) {
		select(caption);
		press(FIRE);
		// Empty digits type nothing, leaving the quantity the step starts with.
		type(digits);
		press(FIRE);
		option(money);
	}

	private static Neighbour pet(int id) {
		Vector pets = GameData.getInstance().pets;
		for (int i = 0; i < pets.size(); i++) {
			if (((Neighbour) pets.elementAt(i)).id == id) {
				return (Neighbour) pets.elementAt(i);
			}
		}
		// Returns null when no pet in GameData has the id.
		return null;
	}

	/**
	 * The shop from the farm now that there are pets: plot 3's pest has no bird to catch it, and
	 * the confirm leads to the shop's tab 3.
	 */
	private static void openShop() {
		walkTo(3);
		press(FIRE);
		pick("Bắt sâu");
		// The pest on plot 3 finds no suitable bird, and the notice offers the shop; "Có" accepts
		// it.
		waitForDialog("Không có chim thích hợp");
		option("Có");
		until(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene == shop() && shop().mode == 3 && shop().items.size() > 0 && GameCanvas.activeDialog == null;
			}
		}, "the shop");
	}

	private static RewardMenu quests(String entry, final String title) {
		menu(entry);
		until(new Condition() {
			public boolean holds() {
				// One `RewardMenu` window serves each quest, so the expected title, read by
				// reflection from `UiDraw`, tells which quest is showing.
				return GameCanvas.currentScene == RewardMenu.getInstance() && title.equals(field(UiDraw.getInstance(), "title"));
			}
		}, title);
		return RewardMenu.getInstance();
	}

	@Test
	public void a01_noPetsOpensTheShopsPetTab() {
		menu("Đăng ký");
		type("moi");
		press(DOWN);
		type("12345");
		press(DOWN);
		type("12345");
		press(DOWN);
		press(RIGHT_SOFT);
		waitForDialog("Đăng ký thành công tài khoản moi");
		press(FIRE);
		logIn("moi", "12345");
		press(LEFT_SOFT);
		scene(FarmScreen.getInstance());
		// A freshly registered farm has no pets, so the pets entry opens the shop on tab 3 instead
		// of a pet list.
		assertEquals(0, FarmScreen.getInstance().pets.size());
		menu("Chức năng", "Vật nuôi");
		until(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene == shop() && shop().items.size() > 0 && GameCanvas.activeDialog == null;
			}
		}, "the shop");
		assertEquals(3, shop().mode);
		assertEquals("Chim sâu", ((SpeechBubble) shop().items.elementAt(0)).caption);
		// Tab 3 lists four items, led by "Chim sâu".
		assertEquals(4, shop().items.size());
		assertEquals("Mua", shop().centerCommand.label);
		// demo, who keeps its bird, shops from here on.
		press(RIGHT_SOFT);
		scene(FarmScreen.getInstance());
		menu("Thoát");
		scene(GardenMenu.getInstance());
		logOut();
		logIn("demo", "12345");
		press(LEFT_SOFT);
		scene(FarmScreen.getInstance());
		// From here on demo owns a bird, so the shop is reached through the pest notice instead.
		openShop();
	}

	@Test
	public void a02_buyAPetWithGold() {
		select("Chó con");
		press(FIRE);
		// One at a time (id >= 100), then Gold only: the pet has no Dina price.
		press(FIRE);
		waitForDialog("Mua vật phẩm");
		Vector options = (Vector) field(GameCanvas.activeDialog, "items");
		assertEquals(2, options.size());
		option("Gold");
		// With no Dina price, the puppy costs 500 Gold: 5000 → 4500, and Dina stays at 20.
		balanceIs(4500, 20);
		assertTrue(pet(160).canFeed);
		// On the server, pet 160 is now in the bird stock of demo's farm.
		assertTrue(GardenService.get().farmOf(demo().id).stock.birds.contains(160));
		assertSame(shop(), GameCanvas.currentScene);
	}

	@Test
	public void a03_quantityIsTypedAndBelowOneIsRefused() {
		tab(0);
		// The count before buying is kept so the twelve added seeds can be checked on both sides.
		final int seeds = GameData.getInstance().countCrops(1);
		buy("Hoa hồng", "0", "Gold");
		waitForDialog("Số lượng mua phải lớn hơn 0");
		press(FIRE);
		// The refusal keeps the quantity step: the player types again.
		type("12");
		// After the refusal, the typed digits parse into `quantity`, which is now 12.
		assertEquals(12, shop().quantity);
		press(FIRE);
		option("Gold");
		// Twelve roses cost 120 Gold: 4500 → 4380.
		balanceIs(4380, 20);
		assertEquals(seeds + 12, GameData.getInstance().countCrops(1));
		// The server's stock count agrees with the client's crop count.
		assertEquals(seeds + 12, GardenService.get().farmOf(demo().id).stock.count(2, 1));
	}

	@Test
	public void a04_refusalsKeepTheirMessages() {
		// Eleven of "Hoa lan" at its Dina price cost more than the 20 Dina held, and the refusal
		// names the item.
		buy("Hoa lan", "11", "Dina");
		waitForDialog("Bạn không đủ Dina để mua Hoa lan");
		press(FIRE);
		tab(6);
		buy("Nón lá", "", "Gold");
		// The hat costs 150 Gold: 4380 → 4230.
		balanceIs(4230, 20);
		select("Nón lá");
		press(FIRE);
		// A second purchase of the same avatar is refused before any currency choice.
		waitForDialog("Bạn đã mua avatar này rồi!");
		press(FIRE);
		tab(4);
		select("Nhà kính");
		press(FIRE);
		// At level 1 the greenhouse is refused, and the refusal names the item.
		waitForDialog("Bạn chưa đủ cấp độ để mua Nhà kính");
		press(FIRE);
		// A gift skips the quantity step and is paid in Dina only.
		select("Bó hoa tặng");
		press(FIRE);
		option("Dina");
		// The gift costs 2 Dina: 20 → 18, with Gold unchanged.
		balanceIs(4230, 18);
	}

	@Test
	public void a05_topUpBySmsCreditsNothing() {
		tab(5);
		select("1000 Gold");
		press(FIRE);
		// On the top-up tab the centre command reads "Gửi" in place of "Mua".
		assertEquals("Gửi", shop().centerCommand.label);
		press(FIRE);
		waitForDialog("Gửi tin nhắn thành công");
		List<String[]> sent = SmsDevice.sent();
		assertEquals(1, sent.size());
		assertEquals(ShopService.SMS_NUMBER, sent.get(0)[0]);
		// The message goes to `ShopService.SMS_NUMBER`, and its text carries the account name.
		assertEquals("NAP GOLD demo", sent.get(0)[1]);
		press(FIRE);
		// With the device offline the second send fails, so only one message is recorded and
		// neither balance moves.
		SmsDevice.offline = true;
		select("10 Dina");
		press(FIRE);
		press(FIRE);
		waitForDialog("Gửi tin nhắn thất bại");
		SmsDevice.offline = false;
		press(FIRE);
		assertEquals(1, SmsDevice.sent().size());
		balanceIs(4230, 18);
		assertEquals("Mua", shop().centerCommand.label);
	}

	@Test
	public void a06_feedPets() {
		press(RIGHT_SOFT);
		scene(FarmScreen.getInstance());
		menu("Chức năng", "Vật nuôi");
		scene(ListMenu.getInstance());
		assertEquals("Cho ăn", ListMenu.getInstance().leftCommand.label);
		// DOWN moves to the second pet row, the puppy bought in a02.
		press(DOWN);
		press(LEFT_SOFT);
		waitForDialog("Bạn đã cho Chó con ăn");
		assertFalse(pet(160).canFeed);
		// Fed on both sides: the client's `canFeed` flag clears, and the server no longer marks
		// pet 160 as hungry.
		assertFalse(ShopService.get().hungry(demo().id, 160));
		press(FIRE);
		// A second feeding of the same pet is refused while it is full.
		press(LEFT_SOFT);
		waitForDialog("Vật nuôi đã no!");
		press(FIRE);
		press(FIRE);
		scene(FarmScreen.getInstance());
	}

	@Test
	public void a07_giftShopHint() {
		menu("Quà tặng");
		waitForDialog("19000000");
		press(FIRE);
	}

	@Test
	public void a08_specialUnitInfoAndUse() {
		openShop();
		tab(2);
		// The fire monster costs 300 Gold: 4230 → 3930.
		buy("Quái vật lửa", "", "Gold");
		balanceIs(3930, 18);
		// Unit 67 is now the only entry in GameData's units.
		assertEquals(67, ((Unit) GameData.getInstance().units.elementAt(0)).id);
		press(RIGHT_SOFT);
		scene(FarmScreen.getInstance());
		menu("Vật phẩm");
		// On the item menu, the left key shows the unit's info, while the centre key later uses
		// it.
		press(LEFT_SOFT);
		waitForDialog("Quái vật loại 1");
		press(FIRE);
		menu("Vật phẩm");
		press(FIRE);
		waitForDialog("Bạn đã dùng Quái vật lửa cho vườn của bạn");
		press(FIRE);
		// Using the unit consumes it on both sides: the server count is 0 and the client vector is
		// empty.
		assertEquals(0, ShopService.get().units(demo().id, 67));
		assertEquals(0, GameData.getInstance().units.size());
	}

	@Test
	public void a09_questsOpenWithTheStandInsQuest() {
		RewardMenu window = quests("Nhiệm vụ", "Nhiệm vụ: Nhà vườn mới");
		// A quest that has not been taken offers only "Nhận" and "Đóng"; the finish key is absent.
		assertEquals("Nhận", window.leftCommand.label);
		assertNull(window.rightCommand);
		assertEquals("Đóng", window.centerCommand.label);
		// Free to take: the key claims at once, and the window comes again with the finish key.
		press(LEFT_SOFT);
		until(new Condition() {
			public boolean holds() {
				return RewardMenu.getInstance().rightCommand != null;
			}
		}, "the taken quest");
		assertEquals("Hoàn thành", window.rightCommand.label);
		assertNull(window.leftCommand);
	}

	@Test
	public void a10_finishWithDinaAndLevelUp() {
		press(RIGHT_SOFT);
		waitForDialog("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với 2 dina");
		option("Có");
		// The level-up notice comes before the client's level changes. The level reads 1 until
		// that notice is closed, and reads 2 once the admin message shows.
		waitForDialog("Bạn đã lên cấp 2");
		assertEquals(1, SelriVoMidlet.user.level);
		press(FIRE);
		waitForDialog("Admin: Chúc mừng bạn đã được lên cấp 2");
		assertEquals(2, SelriVoMidlet.user.level);
		assertEquals(2, demo().level);
		// 18 - 2 + 1 Dina, 3930 + 200 Gold; the reward seeds reach the stock.
		balanceIs(4130, 17);
		press(FIRE);
		scene(FarmScreen.getInstance());
	}

	@Test
	public void a11_takeAQuestWithGoldOrTooLittleDina() {
		RewardMenu window = quests("Nhiệm vụ", "Nhiệm vụ: Người buôn hoa");
		press(LEFT_SOFT);
		// Taking this quest costs 100 Gold: 4130 → 4030.
		option("100 Gold");
		until(new Condition() {
			public boolean holds() {
				return RewardMenu.getInstance().rightCommand != null;
			}
		}, "the taken quest");
		balanceIs(4030, 17);
		press(RIGHT_SOFT);
		option("Có");
		waitForDialog("Bạn đã hoàn thành nhiệm vụ Người buôn hoa");
		press(FIRE);
		// Finishing changes the balance by +300 Gold and −3 Dina: 4030 → 4330 and 17 → 14.
		balanceIs(4330, 14);
		// The third quest costs 5 Dina; with 4 left the key gives the not-enough notice.
		openShop();
		tab(2);
		// Ten porcelain pots in Dina bring 14 down to 4, one short of the 5 the next quest asks.
		buy("Chậu sứ", "10", "Dina");
		balanceIs(4330, 4);
		press(RIGHT_SOFT);
		window = quests("Nhiệm vụ", "Nhiệm vụ: Chủ trại");
		press(LEFT_SOFT);
		option("5 Dina");
		waitForDialog("Bạn không đủ tiền");
		press(FIRE);
		// The refusal leaves the quest window in place, and the server's Dina stays at 4.
		assertSame(window, GameCanvas.currentScene);
		assertEquals(4, demo().dina);
		press(FIRE);
		scene(FarmScreen.getInstance());
	}

	@Test
	public void a12_dailyQuestsClaimOnceDone() {
		RewardMenu window = quests("Nhiệm vụ mỗi ngày", "Nhiệm vụ mỗi ngày");
		// Bought and fed today already: the list is done and claimed for free.
		assertEquals("Nhận", window.leftCommand.label);
		press(LEFT_SOFT);
		// Its 50 experience make level 3; the window came first, so the notice stays for its OK.
		waitForDialog("Bạn đã lên cấp 3");
		press(FIRE);
		waitForDialog("Admin: Chúc mừng bạn đã được lên cấp 3");
		press(FIRE);
		assertEquals(3, SelriVoMidlet.user.level);
		until(new Condition() {
			public boolean holds() {
				return RewardMenu.getInstance().leftCommand == null;
			}
		}, "the claimed list");
		// The daily list pays 100 Gold: 4330 → 4430.
		balanceIs(4430, 4);
		assertNull(window.rightCommand);
		press(FIRE);
		scene(FarmScreen.getInstance());
	}

	@Test
	public void a13_resultDialogsApplyTheirValues() throws Exception {
		console("point demo 4 Ô đất số 5 cần bạn chăm sóc");
		waitForDialog("Ô đất số 5 cần bạn chăm sóc");
		press(FIRE);
		// The notice about plot "số 5" puts the farm's selection on index 4.
		assertEquals(4, FarmScreen.getInstance().selection[0]);
		console("swap demo 100 1");
		waitForDialog("Bạn đã đổi 100 Gold lấy 1 Dina");
		// While the swap dialog is open the client amount is still 4430. Closing it applies −100
		// Gold and +1 Dina: 4330 and 5.
		assertEquals(4430, SelriVoMidlet.user.amounts[0]);
		press(FIRE);
		balanceIs(4330, 5);
		assertNull(GameCanvas.activeDialog);
		// demo's egg (hatchery slot 4) is due: the hatchery hatches it.
		server.service(BattleService.class).player(demo()).animals.get(4).hatchAt = 1;
		menu("Về nhà");
		waitForScene(GardenMenu.class);
		GardenMenu.getInstance().selectedIndex = 1;
		press(LEFT_SOFT);
		waitForDialog("Chúc mừng! Bạn nhận được Gấu Đá");
		// The hatched unit is not in the inventory while the notice shows; it appears at index 0
		// once the notice is closed.
		assertEquals(0, GameData.getInstance().inventory.size());
		press(FIRE);
		Crop built = (Crop) GameData.getInstance().inventory.elementAt(0);
		assertEquals(82, built.item.id);
		assertEquals(2, built.item.level);
		// After hatching, the farm's crop at slot 4 has id -1, and the hatchery's slot 4 reads
		// state 2.
		assertEquals(-1, FarmScreen.getInstance().crops[4].id);
		assertEquals(2, ((EmptySlot) HelpScreen.getInstance().items[4]).state);
	}

	@Test
	public void a14_specialUnitStrengthensAGuardPot() {
		press(RIGHT_SOFT);
		waitForScene(GardenMenu.class);
		// Row 0 of the garden menu leads back to the farm.
		GardenMenu.getInstance().selectedIndex = 0;
		press(LEFT_SOFT);
		scene(FarmScreen.getInstance());
		openShop();
		tab(2);
		buy("Quái vật lửa", "", "Gold");
		// A second fire monster costs another 300 Gold: 4330 → 4030.
		balanceIs(4030, 5);
		press(RIGHT_SOFT);
		scene(FarmScreen.getInstance());
		menu("Về nhà");
		waitForScene(GardenMenu.class);
		// Row 2 of the garden menu opens the inventory screen.
		GardenMenu.getInstance().selectedIndex = 2;
		press(LEFT_SOFT);
		waitForScene(InventoryScreen.class);
		// "Thao tác" on the pot of slot 0, then the unit.
		press(FIRE);
		pick("Vật phẩm");
		press(FIRE);
		waitForDialog("Chúc mừng bạn đã cường hóa thành công Chậu Xương Rồng");
		// The strengthened pot reads level 2 both in the client's inventory and in the server's
		// battle slot 0.
		assertEquals(2, InventoryScreen.getInstance().items[0].pot.level);
		assertEquals(2, server.service(BattleService.class).player(demo()).slots[0].level);
	}

	/** Job 45: each visit to the couple's love garden credits 100 hearts, which buy a unit there. */
	@Test
	public void a15_buyAUnitWithHeartsOnTheLoveGarden() {
		press(FIRE);
		press(RIGHT_SOFT);
		// The first pass marries lan through the single player's prompt. Passes 1 and 2 enter the
		// love garden and leave it again, and the last pass stays inside, so the garden is entered
		// three times after the marriage.
		for (int i = 0; i < 4; i++) {
			scene(GardenMenu.getInstance());
			GardenMenu.getInstance().selectedIndex = 0;
			press(UP);
			press(LEFT_SOFT);
			if (i == 0) {
				type("lan");
				press(LEFT_SOFT);
				waitForDialog("Bạn đã kết hôn với lan");
				press(FIRE);
			} else if (i < 3) {
				scene(ChatScreen.getInstance());
				press(RIGHT_SOFT);
			}
		}
		scene(ChatScreen.getInstance());
		menu("Cửa hàng");
		scene(shop());
		tab(2);
		buy("Quái vật lửa", "", "Tim");
		until(new Condition() {
			public boolean holds() {
				return ShopService.get().units(demo().id, 67) == 1;
			}
		}, "the unit bought with hearts");
		// The hearts run out exactly with this purchase, leaving 0 on the server.
		assertEquals(0, ShopService.get().hearts(demo().id));
	}
}
