package selrivo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.FloatingText;
import game.GameData;
import game.GardenMenu;
import game.Prefs;
import stubs.Garden;
import stubs.GardenService;

/**
 * Jobs 11-21: the own garden and farming its plots, against the stand-in's farm of "demo" (plot 0
 * ripe, 1 thirsty past two thirds, 2 ripe with a pest demo's bird catches, 3 ripe with a pest no
 * bird catches, 4 withered, 5 free, 6 a pot, 7 a young plant).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FarmingTest extends GameHarness {
	private static Garden.Plot plot(int i) {
		return GardenService.get().farmOf(demo().id).plots.get(i);
	}

	/** Walks the selection to plot i with the arrow keys and presses the center key. */
	private static void open(int i) {
		walkTo(i);
		press(FIRE);
	}

	private static boolean floating(String text) {
		Vector widgets = GameCanvas.instance.widgets;
		for (int i = 0; i < widgets.size(); i++) {
			Object w = widgets.elementAt(i);
			if (w instanceof FloatingText && text.equals(field(w, "text"))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void a11_ownGardenFromTheMenu() {
		logIn("demo", "12345");
		// The own farm arrives behind the menu; row 0 opens it without a request.
		until(new Condition() {
			public boolean holds() {
				return farm().items.length == 18;
			}
		}, "the own farm");
		assertSame(GardenMenu.getInstance(), GameCanvas.currentScene);
		press(LEFT_SOFT);
		until(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene == farm() && GameCanvas.activeDialog == null;
			}
		}, "the farm");
		assertEquals(server.findAccount("demo").id, farm().ownerId);
		assertEquals(2, farm().areaCount);
		assertTrue(crop(0).isFinished());
		assertEquals(40, farm().mapItems[0].id);
		assertEquals(3, GameData.getInstance().crops.size());
		assertEquals("Menu", farm().leftCommand.label);
		assertEquals("Chọn", farm().centerCommand.label);
	}

	@Test
	public void a12_goHomeFromAFriendsGarden() {
		final int lan = server.findAccount("lan").id, demo = server.findAccount("demo").id;
		final int gold = server.findAccount("demo").gold;
		// The "Bạn bè" entry shows the friends (not the visitors) with this preference.
		Prefs.getInstance().showFriends = true;
		press(LEFT_SOFT);
		choose("Bạn bè");
		assertEquals("Thăm", GameCanvas.currentScene.centerCommand.label);
		press(FIRE);
		until(new Condition() {
			public boolean holds() {
				return farm().ownerId == lan && GameCanvas.currentScene == farm() && GameCanvas.activeDialog == null;
			}
		}, "lan's garden");
		assertEquals("Về nhà", farm().rightCommand.label);
		// A friend's plots: nothing to do on a growing one; a share of a ripe one, once.
		open(1);
		assertEquals("Quay lại", labels());
		press(LEFT_SOFT);
		open(0);
		assertEquals("Thu hoạch,Quay lại", labels());
		pick("Thu hoạch");
		until(new Condition() {
			public boolean holds() {
				return SelriVoMidlet.user.amounts[0] == gold + 3;
			}
		}, "the share paid");
		open(0);
		assertEquals("Quay lại", labels());
		press(LEFT_SOFT);
		press(RIGHT_SOFT);
		until(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene == GardenMenu.getInstance() && farm().ownerId == demo && GameCanvas.activeDialog == null;
			}
		}, "home");
		press(LEFT_SOFT);
		until(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene == farm();
			}
		}, "the own farm");
		assertEquals("Công cụ", farm().rightCommand.label);
		assertTrue(crop(0).isFinished());
	}

	@Test
	public void a13_plotMenuFollowsTheState() {
		open(1);
		assertEquals("Tưới nước,Bón phân,Phá cây", labels());
		press(LEFT_SOFT);
		open(6);
		assertEquals("Trồng cây,Trồng,Công cụ,Quay lại", labels());
		press(LEFT_SOFT);
		open(5);
		assertEquals("Hoa hồng(5),Hoa cúc(3),Hoa lan(1)", labels());
		press(LEFT_SOFT);
		// A withered plant goes at once, without a menu or a confirm.
		open(4);
		until(new Condition() {
			public boolean holds() {
				return plot(4).plantId == -1 && crop(4).state.id == -1;
			}
		}, "the withered plant dug up");
		assertFalse(GameCanvas.overlay.visible);
	}

	@Test
	public void a14_sowAndRepeatTheSeed() {
		open(5);
		pick("Hoa cúc(3)");
		until(new Condition() {
			public boolean holds() {
				return crop(5).state.id == 2;
			}
		}, "the seed sown");
		assertEquals(2, plot(5).plantId);
		assertEquals(2, GameData.getInstance().countCrops(2));
		// The next free plot gets the same seed without a menu.
		open(8);
		until(new Condition() {
			public boolean holds() {
				return crop(8).state.id == 2;
			}
		}, "the remembered seed sown");
		assertEquals(1, GameData.getInstance().countCrops(2));
		// A thirsty plant does not grow.
		assertTrue(crop(8).state.needsWater);
		frames(25);
		assertEquals(0, crop(8).state.growth);
	}

	@Test
	public void a15_applyAnItemFromStock() {
		open(4);
		pick("Trồng");
		pick("Vật phẩm");
		assertEquals("Chậu đất(2),Chậu sứ(1)", labels());
		pick("Chậu sứ(1)");
		until(new Condition() {
			public boolean holds() {
				return crop(4).item.id == 31;
			}
		}, "the pot placed");
		assertEquals(31, plot(4).itemId);
		assertEquals(1, GameData.getInstance().cropItems.size());
	}

	@Test
	public void a16_plantATree() {
		open(6);
		pick("Trồng cây");
		assertEquals("Cây táo(2),Cây cam(1)", labels());
		pick("Cây cam(1)");
		until(new Condition() {
			public boolean holds() {
				return crop(6).state.id == 21;
			}
		}, "the tree planted");
		assertEquals(0, GameData.getInstance().countTrees(21));
		assertEquals(21, plot(6).plantId);
	}

	@Test
	public void a17_water() {
		open(1);
		pick("Tưới nước");
		until(new Condition() {
			public boolean holds() {
				return !crop(1).state.needsWater;
			}
		}, "the plant watered");
		assertFalse(plot(1).needsWater);
	}

	@Test
	public void a18_fertilize() {
		final int before = crop(1).state.growth;
		open(1);
		assertEquals("Bón phân,Phá cây", labels());
		pick("Bón phân");
		until(new Condition() {
			public boolean holds() {
				return crop(1).state.growth > before + 10;
			}
		}, "the plant fertilized");
		assertTrue(plot(1).fertilized);
	}

	@Test
	public void a19_harvest() {
		final int gold = server.findAccount("demo").gold;
		open(0);
		assertEquals("Bắt sâu,Tưới nước,Thu hoạch,Phá cây", labels());
		pick("Thu hoạch");
		until(new Condition() {
			public boolean holds() {
				return SelriVoMidlet.user.amounts[0] == gold + 15 && crop(0).state.action == -49;
			}
		}, "the harvest paid");
		assertEquals(gold + 15, server.findAccount("demo").gold);
		assertFalse(((Boolean) field(farm(), "busy")).booleanValue());
		// With the harvest tool, an unripe plant gives "Hết rồi".
		open(7);
		press(LEFT_SOFT);
		press(RIGHT_SOFT);
		pick("Thu hoạch");
		pick("Thu hoạch");
		assertTrue(floating("Hết rồi"));
		press(FIRE);
		pick("Quay lại");
		assertSame(farm().defaultItem, farm().activeItem);
	}

	@Test
	public void a20_digUpWithConfirm() {
		open(7);
		pick("Phá cây");
		waitForDialog("Bạn có muốn phá cây trồng");
		press(FIRE);
		until(new Condition() {
			public boolean holds() {
				return plot(7).plantId == -1 && GameCanvas.activeDialog == null;
			}
		}, "the plant dug up");
		assertEquals(-1, crop(7).state.id);
	}

	@Test
	public void a21_catchPests() {
		open(2);
		pick("Bắt sâu");
		until(new Condition() {
			public boolean holds() {
				return crop(2).plot.item == null;
			}
		}, "the pest caught");
		assertEquals(-1, plot(2).pestId);
		open(2);
		pick("Bắt sâu");
		waitForDialog("Cây không có sâu");
		press(FIRE);
		open(3);
		pick("Bắt sâu");
		waitForDialog("Không có chim thích hợp");
		press(FIRE);
		until(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene instanceof game.Prefs;
			}
		}, "the shop");
	}

	@Test
	public void b1_usedUpSeedIsForgotten() {
		// Back from the shop the last test ended in.
		press(RIGHT_SOFT);
		until(new Condition() {
			public boolean holds() {
				return GameCanvas.currentScene == farm();
			}
		}, "the farm");
		open(9);
		pick("Hoa lan(1)");
		until(new Condition() {
			public boolean holds() {
				return crop(9).state.id == 3;
			}
		}, "the last seed sown");
		// No seed left: the next free plot asks again, without the used-up seed.
		open(10);
		assertEquals("Hoa hồng(5),Hoa cúc(1)", labels());
		press(LEFT_SOFT);
		assertEquals(-1, plot(10).plantId);
	}
}
