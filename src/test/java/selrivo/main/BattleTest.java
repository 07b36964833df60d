package selrivo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.BattleScreen;
import game.EmptySlot;
import game.FriendEntry;
import game.FriendScreen;
import game.GameData;
import game.InventoryScreen;
import game.PopupScreen;
import game.SpeechBubble;
import game.GardenMenu;
import game.HelpScreen;
import game.TroopMenu;
import stubs.BattleService;

/**
 * Hatchery, invasion, battle and guard garden (jobs 55-61), by keys against the stand-in. demo
 * invades lan: demo's hatchery holds three grown 80s, a grown 81 and a young 82; lan's guard
 * garden has a weak pot in lane 0 and a strong one of 81's element in lane 2.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BattleTest extends GameHarness {
	private static BattleService.Player state(String account) {
		return server.service(BattleService.class).player(server.findAccount(account));
	}

	/** From the garden menu: row 1, the hatchery. */
	private static void openHatchery() {
		GardenMenu.getInstance().selectedIndex = 0;
		press(DOWN);
		press(LEFT_SOFT);
		waitForScene(HelpScreen.class);
	}

	/** From the hatchery: "Menu" → "Xâm chiếm", the invade list. */
	private static FriendScreen openInvadeList() {
		press(LEFT_SOFT);
		choose("Xâm chiếm");
		waitForScene(FriendScreen.class);
		return (FriendScreen) GameCanvas.currentScene;
	}

	private static String caption(Object entry) {
		return ((FriendEntry) entry).caption;
	}

	@Test
	public void a01HatcheryShowsTheAnimalsAndTheInvadeListItsTabs() {
		logIn("demo", "12345");
		openHatchery();
		EmptySlot[] slots = (EmptySlot[]) HelpScreen.getInstance().items;
		assertEquals(6, slots.length);
		assertEquals(80, slots[0].id);
		assertEquals(6, slots[0].level);
		assertEquals(82, slots[4].id);
		assertEquals(-1, slots[5].id);
		FriendScreen list = openInvadeList();
		assertEquals("Bạn bè", ((String[]) field(list, "tabNames"))[0]);
		assertEquals("lan", caption(list.selectedItem()));
		assertEquals("Xem", list.leftCommand.label);
		assertEquals("Xâm chiếm", list.rightCommand.label);
		// The search tab, last: typing a name and "Tìm kiếm" lists the players found.
		press(LEFT);
		assertEquals("Tìm kiếm", list.rightCommand.label);
		type("la");
		press(RIGHT_SOFT);
		waitFor(new Condition() {
			public boolean holds() {
				return list.items.size() == 1;
			}
		}, "the search result");
		assertEquals("lan", caption(list.items.elementAt(0)));
		press(RIGHT);
		assertEquals("Xem", list.leftCommand.label);
	}

	@Test
	public void a02ViewShowsTheTargetsHatchery() {
		press(LEFT_SOFT);
		waitForScene(HelpScreen.class);
		assertEquals("lan", HelpScreen.getInstance().selected.caption);
		EmptySlot[] slots = (EmptySlot[]) HelpScreen.getInstance().items;
		assertEquals(81, slots[0].id);
		assertEquals(7, slots[0].level);
		// The troops are still the own animals.
		openInvadeList();
		press(RIGHT_SOFT);
		waitForScene(TroopMenu.class);
		assertEquals(80, row((TroopMenu) GameCanvas.currentScene, 0).id);
		press(FIRE);
		waitForScene(HelpScreen.class);
		// "Về" leads back to the garden menu.
		press(RIGHT_SOFT);
		waitForScene(GardenMenu.class);
	}

	/** From the garden menu: the invade list of the own hatchery, lan chosen, troops open. */
	private static TroopMenu openTroops() {
		openHatchery();
		openInvadeList();
		press(RIGHT_SOFT);
		waitForScene(TroopMenu.class);
		return (TroopMenu) GameCanvas.currentScene;
	}

	private static EmptySlot row(TroopMenu troops, int index) {
		return (EmptySlot) troops.items.elementAt(index);
	}

	@Test
	public void a03TroopsAreTheGrownAnimalsAndInvadeStartsTheBattle() {
		TroopMenu troops = openTroops();
		assertEquals("Xâm chiếm lan", troops.title);
		assertEquals(2, troops.items.size());
		assertEquals(80, row(troops, 0).id);
		assertEquals(3, row(troops, 0).count);
		assertEquals(81, row(troops, 1).id);
		// One 81 into slot 3 (lane 2, where lan's strong pot of its element stands).
		press(DOWN);
		press(RIGHT_SOFT);
		assertEquals("Quay lại", troops.rightCommand.label);
		// At most the count (1): a second raise wraps to 0.
		press(UP);
		press(UP);
		assertEquals(0, row(troops, 1).amount);
		press(UP);
		assertEquals(1, row(troops, 1).amount);
		press(RIGHT);
		press(UP);
		press(UP);
		press(UP);
		assertEquals(3, row(troops, 1).slot);
		press(RIGHT_SOFT);
		assertEquals("Chọn", troops.rightCommand.label);
		press(LEFT_SOFT);
		waitForScene(BattleScreen.class);
		BattleScreen battle = BattleScreen.getInstance();
		assertEquals("Bắt đầu", battle.leftCommand.label);
		assertEquals("lan", ((game.PlayerInfo) field(battle, "playerInfo")).name);
		Object[] enemies = (Object[]) field(battle, "enemies");
		assertEquals(4, enemies.length);
		assertEquals(81, ((EmptySlot) enemies[2]).id);
		assertEquals(-1, ((EmptySlot) enemies[0]).id);
	}

	@Test
	public void a04StartLetsTheLanesFireAndMoveUntilTheDefeat() {
		BattleScreen battle = BattleScreen.getInstance();
		EmptySlot enemy = (EmptySlot) ((Object[]) field(battle, "enemies"))[2];
		int x = ((Integer) field(enemy, "posX")).intValue();
		frames(10);
		// Nothing moves before "Bắt đầu".
		assertEquals(x, ((Integer) field(enemy, "posX")).intValue());
		press(LEFT_SOFT);
		assertNull(battle.leftCommand);
		waitFor(new Condition() {
			public boolean holds() {
				return ((Vector) field(battle, "projectiles")).size() > 0;
			}
		}, "a shot");
		assertTrue(((Integer) field(enemy, "posX")).intValue() < x);
		// The stand-in's marks: lan's pot of the same element kills the one 81.
		assertEquals(0, battle.battleState);
		assertTrue(((Boolean) field(enemy, "killed")).booleanValue());
		waitForLongDialog("Rất tiếc!");
	}

	@Test
	public void a05DefeatLeadsBackToTheGardenMenuAndTheAnimalIsLost() {
		press(FIRE);
		waitForScene(GardenMenu.class);
		for (int i = 0; i < state("demo").animals.size(); i++) {
			assertTrue(state("demo").animals.get(i).id != 81);
		}
	}

	@Test
	public void a06VictoryGivesGoldAndRetreatAsksFirst() {
		TroopMenu troops = openTroops();
		assertEquals(1, troops.items.size());
		press(RIGHT_SOFT);
		press(UP);
		press(UP);
		press(UP);
		assertEquals(3, row(troops, 0).amount);
		press(RIGHT);
		press(UP);
		assertEquals(1, row(troops, 0).slot);
		press(RIGHT_SOFT);
		press(LEFT_SOFT);
		waitForScene(BattleScreen.class);
		press(LEFT_SOFT);
		waitForLongDialog("Chúc mừng!");
		press(FIRE);
		waitForDialog("Bạn nhận được 300");
		assertEquals(5300, server.findAccount("demo").gold);
		assertEquals(2700, server.findAccount("lan").gold);
		press(FIRE);
		assertEquals(5300, SelriVoMidlet.user.amounts[0]);
		waitForDialog("Bạn có muốn thoát khỏi chiến trường không?");
		press(FIRE);
		waitForScene(GardenMenu.class);
		// lan's pot in lane 0 was destroyed.
		assertNull(state("lan").slots[0]);
	}

	/** From the garden menu: row 2, the guard garden. */
	private static InventoryScreen openGuardGarden() {
		GardenMenu.getInstance().selectedIndex = 0;
		press(DOWN);
		press(DOWN);
		press(LEFT_SOFT);
		waitForScene(InventoryScreen.class);
		return InventoryScreen.getInstance();
	}

	/** "Thao tác" on the selected pot, then one of its five icons (a row: right steps). */
	private static void operate(String option) {
		press(FIRE);
		for (int i = 0; i < 5; i++) {
			Vector items = (Vector) field(GameCanvas.overlay, "items");
			int selected = ((Integer) field(GameCanvas.overlay, "selected")).intValue();
			if (((game.MenuItem) items.elementAt(selected)).label.equals(option)) {
				press(FIRE);
				return;
			}
			press(RIGHT);
		}
		throw new AssertionError("no option " + option);
	}

	private static void waitMode0(final InventoryScreen guard) {
		waitFor(new Condition() {
			public boolean holds() {
				return guard.editMode == 0;
			}
		}, "the stand-in's answer");
	}

	@Test
	public void a07GuardGardenPlacesAPotFromTheWarehouseAndMovesIt() {
		InventoryScreen guard = openGuardGarden();
		assertEquals(90, guard.items[0].id);
		assertEquals("Chậu Xương Rồng", guard.items[0].pot.title);
		assertEquals(91, guard.items[4].id);
		assertEquals(2, GameData.getInstance().warehouse.size());
		// "Kho", the first stored pot: it goes to the first free slot, then one up.
		press(LEFT_SOFT);
		waitForScene(PopupScreen.class);
		press(RIGHT_SOFT);
		waitForScene(InventoryScreen.class);
		assertEquals(1, guard.selectedIndex);
		assertEquals("Đặt", guard.centerCommand.label);
		press(UP);
		assertEquals(2, guard.selectedIndex);
		press(FIRE);
		waitMode0(guard);
		assertEquals(1, GameData.getInstance().warehouse.size());
		assertEquals(2, state("demo").slots[2].level);
		assertEquals(1, state("demo").warehouse.size());
		// "Di chuyển" it one slot further up.
		operate("Di chuyển");
		assertEquals(1, guard.editMode);
		press(UP);
		press(FIRE);
		waitMode0(guard);
		assertEquals(90, guard.items[3].id);
		assertEquals(-1, guard.items[2].id);
		assertNull(state("demo").slots[2]);
		assertEquals(2, state("demo").slots[3].level);
	}

	@Test
	public void a07MovingDownPastTheFirstSlotTakesTheFirstFreeSlot() {
		InventoryScreen guard = InventoryScreen.getInstance();
		operate("Di chuyển");
		press(DOWN);
		press(DOWN);
		press(FIRE);
		waitMode0(guard);
		assertEquals(2, state("demo").slots[1].level);
		// Slot 0 is taken, so down goes to the first free slot, 2; up moves it on to 3.
		operate("Di chuyển");
		press(DOWN);
		assertEquals(2, guard.selectedIndex);
		press(UP);
		press(FIRE);
		waitMode0(guard);
		assertNull(state("demo").slots[1]);
		assertEquals(2, state("demo").slots[3].level);
	}

	@Test
	public void a08GuardGardenStoresDestroysAndShowsInfo() {
		InventoryScreen guard = InventoryScreen.getInstance();
		operate("Cất vào kho");
		waitMode0(guard);
		assertEquals(-1, guard.items[3].id);
		assertEquals(2, GameData.getInstance().warehouse.size());
		assertNull(state("demo").slots[3]);
		assertEquals(2, state("demo").warehouse.size());
		press(DOWN);
		press(DOWN);
		press(DOWN);
		assertEquals(0, guard.selectedIndex);
		operate("Hủy chậu");
		waitForDialog("Bạn có thực sự muốn hủy chậu này không ?");
		press(FIRE);
		waitFor(new Condition() {
			public boolean holds() {
				return InventoryScreen.getInstance().items[0].id == -1;
			}
		}, "the destroyed pot gone");
		assertNull(state("demo").slots[0]);
		press(RIGHT);
		assertEquals(4, guard.selectedIndex);
		operate("Thông tin");
		assertTrue(((Boolean) field(guard, "showInfo")).booleanValue());
		// "Thoát" first closes the panel, then leaves.
		press(RIGHT_SOFT);
		assertFalse(((Boolean) field(guard, "showInfo")).booleanValue());
		assertTrue(GameCanvas.currentScene == guard);
		press(RIGHT_SOFT);
		waitForScene(GardenMenu.class);
	}

	@Test
	public void a09AnotherPlayersAttackWarnsAndLeadsBackToTheGardenMenu() throws Exception {
		openHatchery();
		// lan, on a second connection, sends its 81 against demo's lane 0.
		attackAs("lan", demo(), 81, "Vườn bạn bị tấn công!");
		assertTrue(server.findAccount("demo").attacked);
		assertTrue(GardenMenu.attacked);
		press(FIRE);
		waitForScene(GardenMenu.class);
		// Opening the guard garden shows the damage and clears the mark.
		openGuardGarden();
		assertFalse(server.findAccount("demo").attacked);
		press(RIGHT_SOFT);
		waitForScene(GardenMenu.class);
	}

	@Test
	public void a10TroopAmountIsCappedAt15AndNoChoiceIsRefused() {
		for (int i = 0; i < 16; i++) {
			state("demo").animals.add(new BattleService.Animal(80, 5, "Rồng Lửa", 0));
		}
		TroopMenu troops = openTroops();
		assertEquals(19, row(troops, 0).count);
		press(RIGHT_SOFT);
		// Lowering from 0 wraps to the cap, the smaller of the count and 15; raising wraps back.
		press(DOWN);
		assertEquals(15, row(troops, 0).amount);
		press(UP);
		assertEquals(0, row(troops, 0).amount);
		press(RIGHT_SOFT);
		// Invading with no amount and slot is refused by the stand-in.
		press(LEFT_SOFT);
		waitForDialog("Hãy chọn số lượng và vị trí");
		press(FIRE);
		assertTrue(GameCanvas.currentScene == troops);
		press(FIRE);
		waitForScene(HelpScreen.class);
	}

	@Test
	public void a11NoGrownAnimalMeansNoInvasion() {
		for (int i = 0; i < state("demo").animals.size(); i++) {
			state("demo").animals.get(i).level = 4;
		}
		press(RIGHT_SOFT);
		waitForScene(GardenMenu.class);
		openHatchery();
		openInvadeList();
		press(RIGHT_SOFT);
		waitForDialog("Không có thú trong vườn để xâm chiếm");
	}

	@Test
	public void a12VictoryOverAPlayerWithoutGoldGivesAnItem() {
		for (int i = 0; i < state("demo").animals.size(); i++) {
			state("demo").animals.get(i).level = 6;
		}
		server.findAccount("lan").gold = 0;
		// The shop showed seed 1 before (the catalog names the reward).
		SpeechBubble seed = new SpeechBubble();
		seed.kind = (byte) GameData.KIND_SEED;
		seed.id = 1;
		seed.caption = "Hoa hồng";
		seed.frame = new game.SpriteFrame();
		GameData.getInstance().catalog.addElement(seed);
		press(FIRE);
		press(FIRE);
		waitForScene(HelpScreen.class);
		press(RIGHT_SOFT);
		waitForScene(GardenMenu.class);
		TroopMenu troops = openTroops();
		press(RIGHT_SOFT);
		press(UP);
		press(RIGHT);
		press(UP);
		press(RIGHT_SOFT);
		press(LEFT_SOFT);
		waitForScene(BattleScreen.class);
		press(LEFT_SOFT);
		waitForLongDialog("Chúc mừng!");
		press(FIRE);
		waitForDialog("Bạn nhận được 1 Hoa hồng");
		assertEquals(6, stubs.GardenService.get().farmOf(server.findAccount("demo").id).stock.count(GameData.KIND_SEED, 1));
		press(FIRE);
		waitForDialog("Bạn có muốn thoát khỏi chiến trường không?");
		press(FIRE);
		waitForScene(GardenMenu.class);
	}

	@Test
	public void a13TheFarmOfAnAttackedGardenComesFromTheServer() {
		server.findAccount("demo").attacked = true;
		assertTrue(GardenMenu.attacked);
		GardenMenu.getInstance().selectedIndex = 0;
		press(LEFT_SOFT);
		waitForScene(game.FarmScreen.class);
		assertFalse(server.findAccount("demo").attacked);
	}
}
