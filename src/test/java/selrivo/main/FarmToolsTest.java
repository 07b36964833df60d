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
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import game.BaseScreen;
import game.FarmScreen;
import game.GameData;
import game.GardenMenu;
import game.Prefs;
import game.SpeechBubble;
import game.VisitorInfo;
import stubs.Garden;
import stubs.GardenService;

/**
 * Jobs 22-32: the bulk actions, the tools, the decoration slots, moves, the decoration mode, the
 * cloud floors and auto-plant, on the stand-in's farm of "demo" (plots 0, 2, 3 ripe, 1 thirsty,
 * 4 withered, 5 free, 6 a pot, 7 young and slow; a fence on slot 0; 2 fences and a rock in stock).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FarmToolsTest extends GameHarness {
	private static Garden garden() {
		return GardenService.get().farmOf(demo().id);
	}

	/** "Menu" → "Chức năng" → "Hàng Loạt" → one of the bulk actions. */
	private static void bulk(String label) {
		menu("Chức năng");
		choose("Hàng Loạt");
		pick(label);
	}

	/** Back to the garden menu and into the own farm again, so it comes fresh from the stand-in. */
	private static void reload() {
		menu("Về nhà");
		until(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene == GardenMenu.getInstance() && GameCanvas.activeDialog == null;
			}
		}, "the garden menu");
		press(LEFT_SOFT);
		until(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene == farm() && GameCanvas.activeDialog == null;
			}
		}, "the farm");
	}

	private static void tap(int x, int y) {
		DisplayAccess display = MIDletBridge.getMIDletAccess(SelriVoMidlet.instance).getDisplayAccess();
		display.pointerPressed(x, y);
		frames(1);
		display.pointerReleased(x, y);
		frames(3);
	}

	private static int stock(Vector visitors, int id) {
		for (int i = 0; i < visitors.size(); i++) {
			VisitorInfo v = (VisitorInfo) visitors.elementAt(i);
			if (v.id == id) {
				return v.count;
			}
		}
		return 0;
	}

	@Test
	public void a00_openTheOwnFarm() {
		// The young plant of plot 7 becomes a slow one, so nothing else ripens while the tests run.
		long now = System.currentTimeMillis();
		garden().plots.get(7).plant(3, now);
		garden().plots.get(7).water(now);
		logIn("demo", "12345");
		until(new Condition() {
			public boolean holds() {
				return farm().items.length == 18;
			}
		}, "the own farm");
		press(LEFT_SOFT);
		until(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene == farm() && GameCanvas.activeDialog == null;
			}
		}, "the farm");
	}

	@Test
	public void a22_harvestAll() {
		final int gold = demo().gold + garden().plots.get(0).harvestGold() + garden().plots.get(2).harvestGold()
				+ garden().plots.get(3).harvestGold();
		int dina = demo().dina;
		bulk("Thu hoạch");
		waitForDialog("Thu hoạch toàn bộ mất 1 dina");
		press(FIRE);
		balanceIs(gold, dina - 1);
		assertEquals(0, FarmScreen.getHarvestablePlants(farm().items).size());
		assertEquals(-49, crop(0).state.action);
		assertEquals(-49, crop(3).state.action);
		assertTrue(garden().plots.get(2).withered);
		// Nothing ripe any more: the message, and no request.
		bulk("Thu hoạch");
		waitForDialog("Chưa có hoa đến thời kỳ thu hoạch");
		press(FIRE);
		assertEquals(dina - 1, demo().dina);
	}

	@Test
	public void a23_waterAll() {
		int dina = demo().dina;
		assertTrue(crop(1).state.needsWater);
		bulk("Tưới nước");
		waitForDialog("tưới nước toàn bộ sẽ tốn 1 dina");
		press(FIRE);
		balanceIs(demo().gold, dina - 1);
		assertFalse(crop(1).state.needsWater);
		assertFalse(garden().plots.get(1).needsWater);
		bulk("Tưới nước");
		waitForDialog("Chưa có hoa cần tưới nước");
		press(FIRE);
		assertEquals(dina - 1, demo().dina);
	}

	@Test
	public void a24_collectAll() {
		int dina = demo().dina;
		bulk("Lượm tiền");
		waitForDialog("Chưa có tiền để lượm");
		press(FIRE);
		// The watered plant ripens on both clocks, with no new garden.
		garden().plots.get(1).grow(1000 * 1000L);
		crop(1).state.growth = crop(1).state.maxGrowth - 1;
		until(new Condition() {
			public boolean holds() {
				return crop(1).state.canShare;
			}
		}, "plot 1 ripe");
		int gold = demo().gold + garden().plots.get(1).harvestGold();
		bulk("Lượm tiền");
		waitForDialog("Lượm tiền toàn bộ sẽ mất 1 Dina");
		press(FIRE);
		balanceIs(gold, dina - 1);
		assertFalse(crop(1).state.canShare);
		assertEquals(-49, crop(1).state.action);
	}

	@Test
	public void a25_toolModePlotByPlot() {
		press(RIGHT_SOFT);
		assertEquals("Gieo hạt,Trồng cây,Thu hoạch,Tưới nước,Phá cây,Quay lại", labels());
		assertEquals("Công cụ", farm().centerCommand.label);
		// Close the toolbar, walk to the first withered plant; the center key brings the tools back.
		press(RIGHT_SOFT);
		walkTo(0);
		press(FIRE);
		pick("Thu hoạch");
		assertEquals("Thu hoạch,Phá cây,Đóng", labels());
		pick("Phá cây");
		until(new Condition() {
			public boolean holds() {
				return garden().plots.get(0).plantId == -1;
			}
		}, "plot 0 dug up");
		walkTo(2);
		press(FIRE);
		pick("Thu hoạch");
		pick("Phá cây");
		until(new Condition() {
			public boolean holds() {
				return garden().plots.get(2).plantId == -1;
			}
		}, "plot 2 dug up");
		assertEquals(-1, crop(2).state.id);
		assertEquals("Công cụ", farm().centerCommand.label);
		// Cancel: back to the plain plot view.
		press(FIRE);
		pick("Quay lại");
		frames(2);
		assertSame(farm().defaultItem, farm().activeItem);
		assertEquals("Chọn", farm().centerCommand.label);
		assertFalse(FarmScreen.isLocked(farm()));
	}

	@Test
	public void a26_placeDecoration() {
		menu("Chức năng");
		choose("Trang trí");
		frames(2);
		assertEquals(1, farm().viewMode);
		walkTo(1);
		press(FIRE);
		assertEquals("Trang trí,Di chuyển,Cất,Hủy", labels());
		pick("Trang trí");
		assertEquals("Hàng rào(2),Hòn đá(1)", labels());
		pick("Hòn đá(1)");
		until(new Condition() {
			public boolean holds() {
				return farm().mapItems[1].id == 41;
			}
		}, "the rock on slot 1");
		assertEquals("Hòn đá", farm().mapItems[1].caption);
		assertEquals(41, garden().slots.get(1).intValue());
		assertEquals(0, stock(GameData.getInstance().visitors, 41));
		assertEquals(0, garden().stock.count(Garden.DECORATION, 41));
	}

	@Test
	public void a27_clearSlot() {
		walkTo(1);
		press(FIRE);
		pick("Cất");
		until(new Condition() {
			public boolean holds() {
				return farm().mapItems[1].id == -1;
			}
		}, "slot 1 cleared");
		assertEquals(-1, garden().slots.get(1).intValue());
		assertEquals(1, stock(GameData.getInstance().visitors, 41));
		assertEquals(1, garden().stock.count(Garden.DECORATION, 41));
		// An empty slot has nothing to store.
		press(FIRE);
		pick("Cất");
		waitForDialog("không có vật trang trí");
		press(FIRE);
	}

	@Test
	public void a28_destroyDecoration() {
		walkTo(0);
		press(FIRE);
		pick("Hủy");
		waitForDialog("Bạn có thực sự muốn hủy Hàng rào này không?");
		press(FIRE);
		until(new Condition() {
			public boolean holds() {
				return farm().mapItems[0].id == -1 && GameCanvas.activeDialog == null;
			}
		}, "the fence destroyed");
		assertEquals(-1, garden().slots.get(0).intValue());
		// Destroyed, not stored.
		assertEquals(2, stock(GameData.getInstance().visitors, 40));
	}

	@Test
	public void a29_moveSlotAndPlot() {
		// A slot: the rock goes on slot 2, is marked and walks right to the next empty slot.
		walkTo(2);
		press(FIRE);
		pick("Trang trí");
		pick("Hòn đá(1)");
		until(new Condition() {
			public boolean holds() {
				return farm().mapItems[2].id == 41;
			}
		}, "the rock on slot 2");
		press(FIRE);
		pick("Di chuyển");
		press(RIGHT);
		assertEquals(3, farm().selection[1]);
		assertEquals(41, farm().mapItems[3].id);
		assertEquals("Hòn đá", farm().mapItems[3].caption);
		assertEquals(-1, farm().mapItems[2].id);
		press(FIRE);
		assertFalse(farm().changed);
		press(RIGHT_SOFT);
		assertEquals(0, farm().viewMode);

		// A plot: the young plant on 7 moves to the free cell 8; a tap on a filled plot is refused.
		walkTo(7);
		int plant = crop(7).state.id;
		menu("Di chuyển cây");
		assertTrue(farm().changed);
		press(RIGHT);
		assertEquals(8, farm().selection[0]);
		assertEquals(plant, crop(8).state.id);
		assertEquals(-1, crop(7).id);
		assertEquals(-1, crop(7).state.id);
		until(new Condition() {
			public boolean holds() {
				return Math.abs(BaseScreen.scrollY - farm().scrollTargetY) < 2;
			}
		}, "the board to settle");
		tap(farm().columnX[0], farm().rowY[1] - 10 + BaseScreen.scrollY);
		waitForDialog("Không di chuyển được đến vị trí này");
		press(FIRE);
		assertEquals(8, farm().selection[0]);
		press(FIRE);
		assertFalse(farm().changed);
		assertFalse(crop(8).selected);
		// The stand-in moved both, so the garden sent again keeps the moves.
		reload();
		assertEquals(41, farm().mapItems[3].id);
		assertEquals(plant, crop(8).state.id);
	}

	@Test
	public void a30_decorateModeAndBack() {
		menu("Chức năng");
		choose("Trang trí");
		frames(2);
		assertEquals(1, farm().viewMode);
		assertEquals("Xong", farm().rightCommand.label);
		assertNull(farm().currentList);
		press(RIGHT_SOFT);
		frames(2);
		assertEquals(0, farm().viewMode);
		assertEquals("Công cụ", farm().rightCommand.label);
		assertSame(farm().defaultList, farm().currentList);
		// One open floor only: decorating is not offered.
		farm().areaCount = 1;
		menu("Chức năng");
		choose("Trang trí");
		frames(2);
		assertEquals(0, farm().viewMode);
		farm().areaCount = 2;
	}

	@Test
	public void a31_unlockCloudFloor() {
		int gold = demo().gold;
		menu("Cửa hàng");
		until(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene == Prefs.getInstance() && GameCanvas.activeDialog == null;
			}
		}, "the shop");
		final Prefs shop = Prefs.getInstance();
		while (shop.mode != 4) {
			press(RIGHT);
			until(new Condition() {
				public boolean holds() {
					return GameCanvas.activeDialog == null && shop.items.size() > 0;
				}
			}, "a shop tab");
		}
		int target = 0;
		while (((SpeechBubble) shop.items.elementAt(target)).id != -99) {
			target++;
		}
		int cols = (shop.width - 10) / (Prefs.iconSize + 8);
		while (shop.selectedIndex != target) {
			press(shop.selectedIndex + cols <= target ? DOWN : RIGHT);
		}
		press(FIRE);
		waitForDialog("dùng để mở tầng mây");
		press(FIRE);
		waitForDialog("Bạn đã mở thành công tầng mây mới");
		assertEquals(4, garden().rows());
		press(FIRE);
		until(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene == farm() && farm().items.length == 24;
			}
		}, "the new row");
		balanceIs(gold - 500, demo().dina);
		until(new Condition() {
			public boolean holds() {
				return ((Integer) field(farm(), "rowCount")).intValue() == 4;
			}
		}, "the row's animation to end");

		// "Hạ tầng mây" opens the first locked floor.
		assertEquals(1, farm().cloudLandCount);
		menu("Chức năng");
		choose("Hạ tầng mây");
		waitForDialog("Bạn đã hạ tầng mây");
		press(FIRE);
		assertEquals(3, farm().areaCount);
		assertEquals(3, garden().openRows);
		assertEquals(0, farm().cloudLandCount);
		// Back from the garden menu, the top floor selected comes into view.
		reload();
		for (int i = 0; i < 3; i++) {
			press(UP);
		}
		until(new Condition() {
			public boolean holds() {
				return farm().rowY[3] + BaseScreen.scrollY >= 0;
			}
		}, "the top floor in view");
	}

	@Test
	public void a32_autoPlant() {
		// Sow on the free plot 5 from the menu; the seed is remembered.
		walkTo(5);
		press(FIRE);
		pick("Hoa hồng(5)");
		until(new Condition() {
			public boolean holds() {
				return crop(5).state.id == 1;
			}
		}, "the seed sown");
		// Each press sows the next plot that has no plant, from the first one.
		menu("Gieo tự động");
		until(new Condition() {
			public boolean holds() {
				return crop(0).state.id == 1;
			}
		}, "plot 0 sown");
		assertEquals(1, garden().plots.get(0).plantId);
		assertEquals(0, farm().selection[0]);
		menu("Gieo tự động");
		until(new Condition() {
			public boolean holds() {
				return crop(2).state.id == 1;
			}
		}, "plot 2 sown");
		assertEquals(2, GameData.getInstance().countCrops(1));
	}

	@Test
	public void b01_bulkWithoutDinaIsRefused() {
		garden().plots.get(7).plant(2, System.currentTimeMillis());
		reload();
		demo().dina = 0;
		bulk("Tưới nước");
		waitForDialog("tưới nước toàn bộ");
		press(FIRE);
		waitForDialog("Bạn không đủ Dina");
		press(FIRE);
		assertTrue(garden().plots.get(7).needsWater);
		assertTrue(crop(7).state.needsWater);
	}

	@Test
	public void b02_autoPlantEndsWithoutSeedOrPlot() {
		// The remembered seed is forgotten on the way in; with none, the key does nothing.
		int sown = 0;
		for (int i = 0; i < garden().plots.size(); i++) {
			sown += garden().plots.get(i).plantId >= 0 ? 1 : 0;
		}
		menu("Gieo tự động");
		frames(10);
		int after = 0;
		for (int i = 0; i < garden().plots.size(); i++) {
			after += garden().plots.get(i).plantId >= 0 ? 1 : 0;
		}
		assertEquals(sown, after);
		assertNull(GameCanvas.activeDialog);
	}
}
