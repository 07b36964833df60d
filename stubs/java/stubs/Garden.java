/*
 * Part of the stand-in game server: a plain, in-memory stand-in for trying the client locally.
 * It is not a rebuild of the real game server.
 */
package stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One garden of the stand-in, in memory: its plots (rows of COLUMNS, the first openRows of them
 * open), the decoration slots (one per plot, drawn a row above it) and the stock of the players
 * who tend it. Plants grow on the stand-in's clock (System.currentTimeMillis). A player's own farm
 * (board 0) is made by GardenService.farmOf; other services may build gardens of their own (the
 * love garden, board 3; the hatchery, board 2, whose plots are hatchery slots) and send them with
 * GardenService.sendGarden.
 */
public final class Garden {
	public static final int COLUMNS = 6;

	/** Stock kinds, as game.GameData.KIND_*. */
	public static final int SEED = 2;
	public static final int TREE = 3;
	public static final int ITEM = 6;
	public static final int DECORATION = 0;

	/** Seconds a ripe plant stands before it needs water again. */
	static final int DRY_SECONDS = 300;

	/** The stand-in's catalog: name, seconds to ripen and gold of a harvest, by id. */
	static final Map<Integer, String> NAMES = new LinkedHashMap<Integer, String>();
	static final Map<Integer, int[]> PLANTS = new LinkedHashMap<Integer, int[]>();

	static {
		plant(1, "Hoa hồng", 60, 15);
		plant(2, "Hoa cúc", 180, 30);
		plant(3, "Hoa lan", 600, 80);
		plant(20, "Cây táo", 300, 60);
		plant(21, "Cây cam", 900, 150);
		NAMES.put(30, "Chậu đất");
		NAMES.put(31, "Chậu sứ");
		NAMES.put(40, "Hàng rào");
		NAMES.put(41, "Hòn đá");
		NAMES.put(50, "Chim sâu");
	}

	private static void plant(int id, String name, int seconds, int gold) {
		NAMES.put(id, name);
		PLANTS.put(id, new int[] { seconds, gold });
	}

	/** A plot (boards 0 and 3), or a hatchery slot (board 2: id, level, hatchState). */
	public static final class Plot {
		/** -1 a free cell; otherwise the plot made by what was first put on it. */
		public int id = -1;
		/** What stands on the plot (a plot item), -1 none. */
		public int itemId = -1;
		/** What grows on it, -1 nothing. */
		public int plantId = -1;
		public boolean needsWater;
		public boolean fertilized;
		/** Harvested by its owner: the plant stays until it is dug up. */
		public boolean withered;
		/** The pest on the plant (a bird of the same id catches it), -1 none. */
		public int pestId = -1;
		/** Visitors who took their share of this harvest. */
		public final Set<Integer> sharedBy = new HashSet<Integer>();
		/** Milliseconds grown before since; growth stops while the plant needs water. */
		long grown;
		long since;
		/** Board 2 only. */
		public int level;
		public int hatchState;

		/** Puts a new plant on the plot; a fresh plant needs water before it grows. */
		public void plant(int plantId, long now) {
			this.plantId = plantId;
			if (id == -1) {
				id = plantId;
			}
			needsWater = true;
			fertilized = false;
			withered = false;
			pestId = -1;
			sharedBy.clear();
			grown = 0;
			since = now;
		}

		/** Takes the plant (and its pest) off; the plot stays. */
		public void dig() {
			plantId = -1;
			needsWater = false;
			fertilized = false;
			withered = false;
			pestId = -1;
			sharedBy.clear();
			grown = 0;
		}

		public void water(long now) {
			if (needsWater) {
				needsWater = false;
				since = now;
			} else if (thirsty(now)) {
				// A ripe plant that dried out stands ripe afresh.
				grown = maxGrowth() * 1000L;
				since = now;
			}
		}

		/**
		 * Needs water: a fresh plant until it is watered, and a ripe one once it has stood ripe
		 * for DRY_SECONDS (then visitors may water it too).
		 */
		public boolean thirsty(long now) {
			return needsWater || ripe(now) && grown + now - since >= (maxGrowth() + DRY_SECONDS) * 1000L;
		}

		/** Seconds the plant takes to ripen, 0 without a plant. */
		public int maxGrowth() {
			int[] p = PLANTS.get(plantId);
			return plantId < 0 || withered || p == null ? 0 : p[0];
		}

		public int growth(long now) {
			long ms = grown + (needsWater ? 0 : now - since);
			return (int) Math.min(maxGrowth(), ms / 1000);
		}

		/** Adds ms of growth (fertilizer; tests use it to let time pass). */
		public void grow(long ms) {
			grown += ms;
		}

		public boolean ripe(long now) {
			return plantId >= 0 && !withered && growth(now) >= maxGrowth();
		}

		/** The client's action code: -52 growing, -51 ripe, -49 withered, 0 no plant. */
		public int action(long now) {
			if (plantId < 0) {
				return 0;
			}
			return withered ? -49 : ripe(now) ? -51 : -52;
		}

		public int harvestGold() {
			int[] p = PLANTS.get(plantId);
			return p == null ? 0 : p[1];
		}
	}

	/** What a player holds: counts by id of each kind, and the birds and pets. */
	public static final class Stock {
		public final Map<Integer, Integer> seeds = new LinkedHashMap<Integer, Integer>();
		public final Map<Integer, Integer> trees = new LinkedHashMap<Integer, Integer>();
		public final Map<Integer, Integer> items = new LinkedHashMap<Integer, Integer>();
		public final Map<Integer, Integer> decorations = new LinkedHashMap<Integer, Integer>();
		/** Bird and pet ids (a bird catches the pest of its id). */
		public final List<Integer> birds = new ArrayList<Integer>();

		public Map<Integer, Integer> of(int kind) {
			return kind == SEED ? seeds : kind == TREE ? trees : kind == ITEM ? items : decorations;
		}

		public int count(int kind, int id) {
			Integer n = of(kind).get(id);
			return n == null ? 0 : n;
		}

		/** Adds delta (may be negative) and returns the new count; 0 leaves the list. */
		public int add(int kind, int id, int delta) {
			int n = count(kind, id) + delta;
			if (n <= 0) {
				of(kind).remove(id);
				return 0;
			}
			of(kind).put(id, n);
			return n;
		}
	}

	public final int ownerId;
	/** Players who may farm here (the owner; both partners of a love garden). */
	public final Set<Integer> tenders = new HashSet<Integer>();
	public int openRows;
	/** Cloud floors that can be lowered again. */
	public int cloudFloors;
	public final List<Plot> plots = new ArrayList<Plot>();
	/** Decoration id per slot, -1 empty. */
	public final List<Integer> slots = new ArrayList<Integer>();
	public final Stock stock = new Stock();

	public Garden(int ownerId, int rows, int openRows) {
		this.ownerId = ownerId;
		this.openRows = openRows;
		tenders.add(ownerId);
		for (int i = 0; i < rows * COLUMNS; i++) {
			plots.add(new Plot());
			slots.add(-1);
		}
	}

	public int rows() {
		return plots.size() / COLUMNS;
	}

	/** Plots of the first openRows rows can be farmed. */
	public boolean open(int plot) {
		return plot < openRows * COLUMNS;
	}

	/**
	 * Harvests a ripe plot for the player and credits the Gold, which it returns: a tender takes
	 * the whole harvest and the plant withers; a visitor takes a quarter of it, once.
	 */
	public int harvest(Plot p, Account player) {
		int gold;
		if (tenders.contains(player.id)) {
			gold = p.harvestGold();
			p.withered = true;
		} else {
			gold = Math.max(1, p.harvestGold() / 4);
			p.sharedBy.add(player.id);
		}
		player.gold += gold;
		return gold;
	}

	/**
	 * Moves a plot (layer 0) or a decoration slot (layer 1) to a free one (a free cell, an empty
	 * slot), as the client's board does; false when there is no such move.
	 */
	public boolean move(int layer, int from, int to) {
		List<?> tiles = layer == 0 ? plots : slots;
		if (from < 0 || to < 0 || from >= tiles.size() || to >= tiles.size() || (layer == 0 ? plots.get(to).id : slots.get(to)) != -1) {
			return false;
		}
		Collections.swap(tiles, from, to);
		return true;
	}

	/** Appends one locked row of free plots and empty slots. */
	public void addRow() {
		for (int i = 0; i < COLUMNS; i++) {
			plots.add(new Plot());
			slots.add(-1);
		}
	}

	/**
	 * A new player's farm: two open floors and a locked one, a few plants in every state, one
	 * pest a bird can catch and one it cannot, and some stock.
	 */
	static Garden newFarm(int ownerId, long now) {
		Garden g = new Garden(ownerId, 3, 2);
		g.plots.get(0).plant(1, now);
		g.plots.get(0).water(now);
		g.plots.get(0).grow(60 * 1000);
		// Past two thirds of its time, and thirsty.
		g.plots.get(1).plant(2, now);
		g.plots.get(1).grow(130 * 1000);
		g.plots.get(2).plant(3, now);
		g.plots.get(2).water(now);
		g.plots.get(2).grow(600 * 1000);
		g.plots.get(2).pestId = 50;
		g.plots.get(3).plant(20, now);
		g.plots.get(3).water(now);
		g.plots.get(3).grow(300 * 1000);
		g.plots.get(3).pestId = 51;
		g.plots.get(4).plant(1, now);
		g.plots.get(4).withered = true;
		g.plots.get(6).id = 30;
		g.plots.get(6).itemId = 30;
		g.plots.get(7).plant(3, now);
		g.plots.get(7).water(now);
		g.slots.set(0, 40);
		g.stock.seeds.put(1, 5);
		g.stock.seeds.put(2, 3);
		g.stock.seeds.put(3, 1);
		g.stock.trees.put(20, 2);
		g.stock.trees.put(21, 1);
		g.stock.items.put(30, 2);
		g.stock.items.put(31, 1);
		g.stock.decorations.put(40, 2);
		g.stock.decorations.put(41, 1);
		g.stock.birds.add(50);
		return g;
	}

	static String name(int id) {
		String n = NAMES.get(id);
		return n == null ? "Vật phẩm " + id : n;
	}
}
