/*
 * Part of the stand-in game server: a plain, in-memory stand-in for trying the client locally.
 * It is not a rebuild of the real game server.
 */
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The garden's bulk and board requests, on GardenService's gardens: harvest, water and collect
 * all (1 Dina each), the decoration slots (place, store, destroy) and the cloud floors (buy one,
 * lower one). Moving a plot or a slot is GardenService's.
 */
final class BulkService implements Service {
	static final int UNLOCK_ROW = 133;
	static final int UNLOCK_ROW_LOVE = 134;
	static final int LOWER_CLOUD = 135;
	static final int PLACE_ITEM = 149;
	static final int DESTROY_ITEM = 150;
	static final int WATER_ALL = 151;
	static final int HARVEST_ALL = 152;
	static final int COLLECT_ALL = 153;

	static final int ROW_UNLOCKED = 76;

	/** What a bulk action costs, in Dina. */
	static final int BULK_DINA = 1;
	/** The shop's unit that opens a cloud floor. */
	static final int CLOUD_FLOOR = -99;

	public boolean handle(GameServer server, GameServer.Session session, int type, DataInputStream in) throws IOException {
		switch (type) {
			case WATER_ALL:
			case HARVEST_ALL: {
				boolean main = in.readBoolean();
				GameServer.log("<- " + (type == WATER_ALL ? "WATER_ALL" : "HARVEST_ALL") + " board=" + (main ? 0 : 3));
				if (session.loggedIn()) {
					bulk(session, type, main ? 0 : 3);
				}
				return true;
			}
			case COLLECT_ALL:
				GameServer.log("<- COLLECT_ALL");
				if (session.loggedIn()) {
					bulk(session, type, 0);
				}
				return true;
			case PLACE_ITEM: {
				boolean main = in.readBoolean();
				int slot = in.readInt();
				int id = in.readInt();
				GameServer.log("<- PLACE_ITEM board=" + (main ? 0 : 3) + " slot=" + slot + " item=" + id);
				if (session.loggedIn()) {
					slot(session, type, main ? 0 : 3, slot, id);
				}
				return true;
			}
			case DESTROY_ITEM: {
				int slot = in.readInt();
				GameServer.log("<- DESTROY_ITEM slot=" + slot);
				if (session.loggedIn()) {
					slot(session, type, 0, slot, -1);
				}
				return true;
			}
			case UNLOCK_ROW: {
				boolean main = in.readBoolean();
				int currency = in.readInt();
				GameServer.log("<- UNLOCK_ROW board=" + (main ? 0 : 3) + " currency=" + currency);
				if (session.loggedIn()) {
					unlockRow(session, main, currency);
				}
				return true;
			}
			case UNLOCK_ROW_LOVE: {
				// The unit bought on a board other than the farm and the love garden.
				int currency = in.readInt();
				GameServer.log("<- UNLOCK_ROW_LOVE currency=" + currency);
				if (session.loggedIn()) {
					unlockRow(session, false, currency);
				}
				return true;
			}
			case LOWER_CLOUD: {
				boolean main = in.readBoolean();
				GameServer.log("<- LOWER_CLOUD flag=" + main);
				if (session.loggedIn()) {
					lowerCloud(session);
				}
				return true;
			}
			default:
				return false;
		}
	}

	/**
	 * Harvest, water or collect every plot where the single request would do something, for 1
	 * Dina. Harvesting and collecting follow HARVEST: the tender harvests, a visitor takes a
	 * quarter of each harvest once.
	 */
	private void bulk(GameServer.Session session, int type, int board) throws IOException {
		Account me = session.account;
		Garden g = GardenService.get().shownGarden(session, board == 0);
		long now = System.currentTimeMillis();
		List<Integer> plots = new ArrayList<Integer>();
		for (int i = 0; g != null && i < g.plots.size(); i++) {
			Garden.Plot p = g.plots.get(i);
			boolean applies = type == WATER_ALL ? p.plantId >= 0 && p.thirsty(now)
					: p.ripe(now) && (g.tenders.contains(me.id) || !p.sharedBy.contains(me.id));
			if (applies) {
				plots.add(i);
			}
		}
		if (plots.isEmpty()) {
			session.message(type == WATER_ALL ? "Chưa có hoa cần tưới nước"
					: type == HARVEST_ALL ? "Chưa có hoa đến thời kỳ thu hoạch" : "Chưa có tiền để lượm");
			return;
		}
		if (me.dina < BULK_DINA) {
			session.message("Bạn không đủ Dina");
			return;
		}
		me.dina -= BULK_DINA;
		int total = 0;
		for (int i : plots) {
			Garden.Plot p = g.plots.get(i);
			int gold = 0;
			if (type == WATER_ALL) {
				p.water(now);
			} else {
				gold = g.harvest(p, me);
			}
			total += gold;
			GardenService.get().sendPlot(session, type, board, g, i, -1, 0, 0, gold);
		}
		GameServer.log("   " + plots.size() + " plots for " + BULK_DINA + " dina" + (total > 0 ? ", +" + total + " gold" : ""));
		session.sendBalance();
	}

	/**
	 * A decoration slot of a garden the player tends: place a decoration from the stock on an
	 * empty slot (PLACE_ITEM with an id), store the one standing there back in the stock
	 * (PLACE_ITEM with -1), or destroy it (DESTROY_ITEM).
	 */
	private void slot(GameServer.Session session, int type, int board, int index, int id) throws IOException {
		Garden g = GardenService.get().shownGarden(session, board == 0);
		if (g == null || index < 0 || index >= g.slots.size()) {
			session.message("Vị trí không tồn tại");
			return;
		}
		if (!g.tenders.contains(session.account.id)) {
			session.message("Đây không phải khu vườn của bạn");
			return;
		}
		Garden.Stock stock = GardenService.get().stockOn(board, g, session.account);
		int old = g.slots.get(index);
		if (type == PLACE_ITEM && id >= 0) {
			if (old >= 0) {
				session.message("Vị trí này đã có " + Garden.name(old));
			} else if (stock.count(Garden.DECORATION, id) <= 0) {
				session.message("Bạn không còn " + Garden.name(id));
			} else {
				g.slots.set(index, id);
				sendSlot(session, type, board, index, id, id, stock.add(Garden.DECORATION, id, -1));
			}
		} else if (old < 0) {
			session.message("Vị trí này không có vật trang trí");
		} else {
			g.slots.set(index, -1);
			if (type == PLACE_ITEM) {
				sendSlot(session, type, board, index, -1, old, stock.add(Garden.DECORATION, old, 1));
			} else {
				sendSlot(session, type, board, index, -1, -1, 0);
			}
		}
	}

	/**
	 * The slot answer (its request's type): B board, I slot, I id, U caption, then the stock
	 * decoration that changed: I id (-1 none), U name, S new count.
	 */
	private static void sendSlot(GameServer.Session session, int type, int board, int index, int id, int stockId, int count)
			throws IOException {
		GameServer.Frame f = new GameServer.Frame().b(board).i(index).i(id).utf(id < 0 ? "" : Garden.name(id));
		f.i(stockId).utf(stockId < 0 ? "" : Garden.name(stockId)).s(count);
		session.send(type, f, "slot " + index + " = " + id + (stockId >= 0 ? ", stock " + stockId + "=" + count : ""));
	}

	/**
	 * Buys the cloud floor unit: a new locked row on top of the own farm (or of the love garden
	 * shown), one more cloud floor to lower. The answer is the new balance of the currency.
	 */
	private void unlockRow(GameServer.Session session, boolean main, int currency) throws IOException {
		Account me = session.account;
		Garden g = main ? GardenService.get().farmOf(me.id) : GardenService.get().shownGarden(session, false);
		int index = currency == 0 ? 0 : 1;
		int price = 0;
		for (ShopService.Item item : ShopService.CATALOG) {
			if (item.id == CLOUD_FLOOR) {
				price = index == 0 ? item.gold : item.dina;
			}
		}
		int balance = index == 0 ? me.gold : me.dina;
		if (g == null) {
			session.message("Không tìm thấy khu vườn");
		} else if (balance < price) {
			session.message("Bạn không đủ tiền");
		} else {
			balance -= price;
			if (index == 0) {
				me.gold = balance;
			} else {
				me.dina = balance;
			}
			g.addRow();
			g.cloudFloors++;
			session.send(ROW_UNLOCKED, new GameServer.Frame().i(balance).i(currency),
					"ROW_UNLOCKED " + (index == 0 ? "gold=" : "dina=") + balance + ", " + g.rows() + " rows");
		}
	}

	/**
	 * Lowers a cloud floor of the own farm: the first locked row opens. The farm comes again.
	 */
	private void lowerCloud(GameServer.Session session) throws IOException {
		Garden g = GardenService.get().farmOf(session.account.id);
		if (g.cloudFloors <= 0 || g.openRows >= g.rows()) {
			session.message("Không có tầng mây để hạ");
			return;
		}
		g.cloudFloors--;
		g.openRows++;
		GardenService.get().sendGarden(session, g, 0);
		session.message("Bạn đã hạ tầng mây, tầng " + g.openRows + " đã mở");
	}
}
