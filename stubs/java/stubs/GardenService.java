/*
 * Part of the stand-in game server: a plain, in-memory stand-in for trying the client locally.
 * It is not a rebuild of the real game server.
 */
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Gardens and farming: every account's farm (board 0, made on first use), the own farm
 * (OPEN_FARM), the plot requests 139-148 and the moves of plots and slots (MOVE_TILE). The other
 * services use it to send a garden (sendGarden: the GARDEN answer, boards 0, 2 and 3; sendFarm: a
 * player's farm), to find the garden a player looks at (shownGarden) and to read or change a
 * player's stock (farmOf(id).stock, stockOn).
 */
public final class GardenService implements Service {
	static final int OPEN_FARM = 115;
	static final int PLANT = 139;
	static final int SEED = 140;
	static final int PLANT_TREE = 141;
	static final int REMOVE_PLANT = 142;
	static final int PLOT_ACTION = 143;
	static final int HARVEST = 144;
	static final int COLLECT = 145;
	static final int WATER = 146;
	static final int FERTILIZE = 147;
	static final int CATCH_PEST = 148;
	static final int MOVE_TILE = 180;

	static final int GARDEN = 61;
	static final int BUSY_DONE = 80;

	private static GardenService instance;

	private final GameServer server;

	private final Map<Integer, Garden> farms = new HashMap<Integer, Garden>();
	/** The garden each connection was last sent, per board (0 and 3): plot requests act on it. */
	private final Map<GameServer.Session, Garden[]> shown = new IdentityHashMap<GameServer.Session, Garden[]>();

	GardenService(GameServer server) {
		this.server = server;
		instance = this;
	}

	/** The service of the running stand-in, for the other services. */
	public static GardenService get() {
		return instance;
	}

	/** The farm of that account (board 0), made on first use; its stock is the player's. */
	public synchronized Garden farmOf(int accountId) {
		Garden g = farms.get(accountId);
		if (g == null) {
			g = Garden.newFarm(accountId, System.currentTimeMillis());
			farms.put(accountId, g);
		}
		return g;
	}

	/**
	 * Sends the GARDEN answer (payload in game.MessageHandler): the garden as the session's player
	 * sees it on that board, with the player's stock (board 0: the own farm's, board 3: the
	 * garden's own). The client then shows the screen it asked for.
	 */
	public void sendGarden(GameServer.Session session, Garden g, int board) throws IOException {
		long now = System.currentTimeMillis();
		Account owner = server.byId(g.ownerId);
		GameServer.Frame f = new GameServer.Frame().i(g.ownerId).utf(owner == null ? "" : owner.name).b(board).b(g.openRows)
				.b(g.cloudFloors).s(g.plots.size());
		for (Garden.Plot p : g.plots) {
			if (board == 2) {
				f.i(p.id).s(p.level).b(p.hatchState);
			} else {
				writePlot(f, p, session.account.id, now);
			}
		}
		if (board != 2) {
			f.s(g.slots.size());
			for (int id : g.slots) {
				f.i(id).utf(id < 0 ? "" : Garden.name(id));
			}
			Garden.Stock stock = stockOn(board, g, session.account);
			writeStock(f, stock, Garden.SEED);
			writeStock(f, stock, Garden.TREE);
			writeStock(f, stock, Garden.ITEM);
			writeStock(f, stock, Garden.DECORATION);
			f.s(stock.birds.size());
			for (int id : stock.birds) {
				f.i(id).utf(Garden.name(id)).z(ShopService.get() != null && ShopService.get().hungry(session.account.id, id));
			}
			shown(session)[board == 0 ? 0 : 1] = g;
		}
		session.send(GARDEN, f, "GARDEN of " + g.ownerId + " board " + board + ", " + g.plots.size() + " plots, " + g.openRows + " open rows");
	}

	/** The farm of that account (board 0), or the message that there is no such garden. */
	public void sendFarm(GameServer.Session session, int ownerId) throws IOException {
		if (server.byId(ownerId) == null) {
			session.message("Không tìm thấy khu vườn");
		} else {
			sendGarden(session, farmOf(ownerId), 0);
		}
	}

	/**
	 * The stock a player uses on a board: on board 0 (also on a friend's farm) the own farm's, on
	 * the love garden the garden's own.
	 */
	public Garden.Stock stockOn(int board, Garden g, Account player) {
		return board == 0 ? farmOf(player.id).stock : g.stock;
	}

	/**
	 * Sends one plot as it is now (the answer of a plot request, with the request's type), the new
	 * count of the stock item it used (kind -1 none) and the gold it brought.
	 */
	public void sendPlot(GameServer.Session session, int type, int board, Garden g, int index, int kind, int id, int count, int gold)
			throws IOException {
		GameServer.Frame f = new GameServer.Frame().b(board).i(index);
		writePlot(f, g.plots.get(index), session.account.id, System.currentTimeMillis());
		f.b(kind).i(id).s(count).i(gold);
		Garden.Plot p = g.plots.get(index);
		session.send(type, f, "plot " + index + " id=" + p.id + " plant=" + p.plantId + " water=" + p.thirsty(System.currentTimeMillis()) + " pest=" + p.pestId
				+ (kind >= 0 ? " stock " + id + "=" + count : "") + (gold > 0 ? " +" + gold + " gold" : ""));
	}

	/**
	 * The garden a request with this mainBoard flag acts on: the last board-0 (the own farm when
	 * none was sent yet) or board-3 garden sent to the session; null for a board 3 never sent.
	 */
	public Garden shownGarden(GameServer.Session session, boolean main) {
		Garden g = shown(session)[main ? 0 : 1];
		return g == null && main && session.account != null ? farmOf(session.account.id) : g;
	}

	private Garden[] shown(GameServer.Session session) {
		Garden[] g = shown.get(session);
		if (g == null) {
			g = new Garden[2];
			shown.put(session, g);
		}
		return g;
	}

	private static void writePlot(GameServer.Frame f, Garden.Plot p, int viewer, long now) throws IOException {
		boolean share = p.ripe(now) && !p.sharedBy.contains(viewer);
		f.i(p.id).i(p.itemId).i(p.plantId).b(p.action(now)).z(p.thirsty(now)).i(p.growth(now)).i(p.maxGrowth())
				.z(share).i(p.pestId);
	}

	private static void writeStock(GameServer.Frame f, Garden.Stock stock, int kind) throws IOException {
		Map<Integer, Integer> list = stock.of(kind);
		f.s(list.size());
		for (Map.Entry<Integer, Integer> e : list.entrySet()) {
			f.i(e.getKey()).utf(Garden.name(e.getKey())).s(e.getValue());
		}
	}

	public boolean handle(GameServer server, GameServer.Session session, int type, DataInputStream in) throws IOException {
		if (type == OPEN_FARM) {
			int id = in.readInt();
			GameServer.log("<- OPEN_FARM " + id);
			if (session.loggedIn()) {
				sendFarm(session, id);
			}
			return true;
		}
		if (type == MOVE_TILE) {
			int layer = in.readByte();
			int from = in.readInt();
			int to = in.readInt();
			GameServer.log("<- MOVE_TILE layer=" + layer + " " + from + " -> " + to);
			if (session.loggedIn()) {
				// The farm shown, as the client moved it on its board; a refusal is the only answer.
				Garden g = shownGarden(session, true);
				if (!g.tenders.contains(session.account.id)) {
					session.message("Đây không phải khu vườn của bạn");
				} else if (!g.move(layer, from, to)) {
					session.message("Không di chuyển được đến vị trí này");
				}
			}
			return true;
		}
		if (type < PLANT || type > CATCH_PEST) {
			return false;
		}
		// Board 0 or the love garden (3); the owner's farm where the request names the owner.
		boolean main = type == COLLECT || type == CATCH_PEST || in.readBoolean();
		int ownerId = type == HARVEST || type == COLLECT || type == CATCH_PEST ? in.readInt() : -1;
		int tool = type == WATER ? in.readInt() : 0;
		int index = in.readInt();
		int arg = type == PLANT || type == SEED || type == PLANT_TREE || type == REMOVE_PLANT || type == WATER || type == FERTILIZE
				? in.readInt() : -1;
		GameServer.log("<- " + type + " board=" + (main ? 0 : 3) + (ownerId >= 0 ? " owner=" + ownerId : "") + " plot=" + index + " arg=" + arg
				+ (type == WATER ? " tool=" + tool : ""));
		if (!session.loggedIn()) {
			return true;
		}
		Garden g;
		if (ownerId >= 0 && main) {
			g = server.byId(ownerId) == null ? null : farmOf(ownerId);
		} else {
			g = shownGarden(session, main);
		}
		if (g == null || index < 0 || index >= g.plots.size()) {
			session.message("Ô đất không tồn tại");
		} else {
			act(session, type, main ? 0 : 3, g, index, arg);
		}
		if (type == HARVEST) {
			session.send(BUSY_DONE, new GameServer.Frame(), "BUSY_DONE");
		}
		return true;
	}

	private void act(GameServer.Session session, int type, int board, Garden g, int index, int arg) throws IOException {
		long now = System.currentTimeMillis();
		Account me = session.account;
		Garden.Plot p = g.plots.get(index);
		boolean mine = g.tenders.contains(me.id);
		Garden.Stock stock = stockOn(board, g, me);
		int kind = type == SEED ? Garden.SEED : type == PLANT ? Garden.ITEM : Garden.TREE;
		switch (type) {
			case SEED:
			case PLANT_TREE:
			case PLANT:
			case REMOVE_PLANT:
				if (!mine) {
					session.message("Đây không phải khu vườn của bạn");
				} else if (!g.open(index)) {
					session.message("Tầng mây này chưa được mở");
				} else if (type == REMOVE_PLANT) {
					if (p.plantId < 0) {
						session.message("Ô đất không có cây");
					} else {
						p.dig();
						sendPlot(session, type, board, g, index, -1, 0, 0, 0);
					}
				} else if (type == PLANT ? p.itemId >= 0 : p.plantId >= 0) {
					session.message(type == PLANT ? "Ô đất đã có vật phẩm" : "Ô đất đã có cây");
				} else if (stock.count(kind, arg) <= 0) {
					session.message("Bạn không còn " + Garden.name(arg));
				} else {
					int left = stock.add(kind, arg, -1);
					if (type == PLANT) {
						p.itemId = arg;
						if (p.id == -1) {
							p.id = arg;
						}
					} else {
						p.plant(arg, now);
					}
					sendPlot(session, type, board, g, index, kind, arg, left, 0);
				}
				break;
			case WATER:
				if (p.plantId < 0 || !p.thirsty(now)) {
					session.message("Cây không cần tưới nước");
				} else {
					p.water(now);
					sendPlot(session, type, board, g, index, -1, 0, 0, 0);
				}
				break;
			case FERTILIZE:
				if (!mine) {
					session.message("Đây không phải khu vườn của bạn");
				} else if (p.plantId < 0 || p.withered) {
					session.message("Ô đất không có cây");
				} else if (p.ripe(now)) {
					session.message("Cây đã đến thời kỳ thu hoạch");
				} else if (p.fertilized) {
					session.message("Cây đã được bón phân");
				} else {
					// Fertilizer halves the time left.
					p.fertilized = true;
					p.grow((p.maxGrowth() - p.growth(now)) * 500L);
					sendPlot(session, type, board, g, index, -1, 0, 0, 0);
				}
				break;
			case HARVEST:
			case COLLECT:
				if (!p.ripe(now)) {
					session.message(p.plantId < 0 ? "Ô đất không có cây" : "Cây chưa đến thời kỳ thu hoạch");
				} else if (!mine && p.sharedBy.contains(me.id)) {
					session.message("Hết rồi");
				} else {
					sendPlot(session, type, board, g, index, -1, 0, 0, g.harvest(p, me));
					session.sendBalance();
				}
				break;
			case CATCH_PEST:
				if (p.pestId < 0) {
					session.message("Cây không có sâu");
				} else if (!stock.birds.contains(p.pestId)) {
					session.message("Không có chim thích hợp để bắt sâu");
				} else {
					p.pestId = -1;
					sendPlot(session, type, board, g, index, -1, 0, 0, 0);
				}
				break;
			default:
				// PLOT_ACTION: the plot as it stands now.
				sendPlot(session, type, board, g, index, -1, 0, 0, 0);
				break;
		}
	}
}
