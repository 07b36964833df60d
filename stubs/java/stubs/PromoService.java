/*
 * Part of the stand-in game server: a plain, in-memory stand-in for trying the client locally.
 * It is not a rebuild of the real game server.
 */
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Marriage, the lucky wheel, the rankings, the pending items and the forum address. The wheel is
 * the stand-in's own: 16 cells of Gold or nothing, a turn of free spins, then more turns bought
 * with Gold. Its Gold goes to the account at once; the client adds it when the ring stops. HOME,
 * the home view of the farm menu's "Trang chủ", is the own farm.
 */
final class PromoService implements Service {
	// Requests (game.Navigator).
	static final int LOVER_GARDEN = 106;
	static final int VIEW_GARDEN = 116;
	static final int MARRIAGE = 111;
	static final int RANKING = 154;
	static final int PENDING_ITEM = 155;
	static final int FORUM = 156;
	static final int DATA = 161;
	static final int POSITION = 162;
	static final int PROMO_DETAIL = 163;
	static final int HOME = 167;
	static final int WHEEL_OPEN = 168;
	static final int WHEEL_SPIN = 169;
	static final int WHEEL_RESULT = 170;

	// Answers (game.MessageHandler).
	static final int WHEEL = 78;
	static final int LIST_DATA = 79;
	/** LIST_DATA lists. */
	static final int LEVELS = 0, LANDLORDS = 1, RANKING_LIST = 2, PRIZES = 3, ITEMS = 4, FORUM_ADDRESS = 5;
	/** DATA tab of the wheel's winners. */
	static final int PRIZE_TAB = 200;

	/** The wheel's cells: Gold won, 0 for a cell of nothing ("X"). */
	static final int[] CELLS = { 100, 0, 200, 50, 500, 100, 0, 1000, 50, 200, 300, 100, 0, 2000, 50, 150 };
	/** Spins of a turn, and the price in Gold of a turn after the first. */
	static final int SPINS = 3, TURN_PRICE = 100;
	/** Cells the ring slows down on, counted forward from the target (a whole lap is 16). */
	static final int[] SLOW_DOWN = { 16, 15, 13, 10 };
	static final String FORUM_URL = "http://forum.example/";
	/** Hearts (ShopService) a partner's visit to the couple's love garden credits. */
	static final int VISIT_HEARTS = 100;

	private final GameServer server;
	private final Random random = new Random(7);
	/** Account id -> spins left in the current turn. */
	private final Map<Integer, Integer> spins = new HashMap<Integer, Integer>();
	/** Account id -> the list last sent (LEVELS, LANDLORDS or RANKING_LIST), for "my position". */
	private final Map<Integer, Integer> lastList = new HashMap<Integer, Integer>();
	/** The love gardens, under the id of the partner who opened one first. */
	private final Map<Integer, Garden> loveGardens = new HashMap<Integer, Garden>();
	/** The wheel's Gold wins, newest first: {account id, Gold}. */
	private final List<int[]> wins = new ArrayList<int[]>();

	PromoService(GameServer server) {
		this.server = server;
	}

	public boolean handle(GameServer server, GameServer.Session session, int type, DataInputStream in) throws IOException {
		switch (type) {
			case VIEW_GARDEN: // another couple's love garden (FriendScreen "Xem"), shown the same way
			case LOVER_GARDEN: {
				int id = in.readInt();
				GameServer.log("<- LOVER_GARDEN " + id);
				if (session.loggedIn()) {
					sendLoveGarden(session, id);
				}
				return true;
			}
			case MARRIAGE: {
				in.readByte();
				String name = in.readUTF();
				in.readBoolean();
				GameServer.log("<- MARRIAGE " + name);
				if (session.loggedIn()) {
					marry(session, name);
				}
				return true;
			}
			case RANKING: {
				int tab = in.readInt();
				GameServer.log("<- RANKING " + tab);
				if (session.loggedIn()) {
					sendRanking(session, RANKING_LIST);
				}
				return true;
			}
			case DATA: {
				int tab = in.readInt();
				GameServer.log("<- DATA " + tab);
				if (!session.loggedIn()) {
					return true;
				}
				if (tab == PRIZE_TAB) {
					sendPrizes(session);
				} else if (tab == 0 || tab == 1) {
					sendRanking(session, tab == 0 ? LEVELS : LANDLORDS);
				} else {
					session.message("Không có bảng xếp hạng " + tab);
				}
				return true;
			}
			case POSITION: {
				int page = in.readInt();
				GameServer.log("<- POSITION " + page);
				if (session.loggedIn()) {
					sendPosition(session);
				}
				return true;
			}
			case PENDING_ITEM:
				GameServer.log("<- PENDING_ITEM");
				if (session.loggedIn()) {
					sendItems(session);
				}
				return true;
			case FORUM:
				GameServer.log("<- FORUM");
				session.send(LIST_DATA, new GameServer.Frame().b(FORUM_ADDRESS).utf(FORUM_URL), "LIST_DATA forum " + FORUM_URL);
				return true;
			case HOME:
				GameServer.log("<- HOME");
				if (session.loggedIn()) {
					GardenService.get().sendFarm(session, session.account.id);
				}
				return true;
			case PROMO_DETAIL:
				GameServer.log("<- PROMO_DETAIL");
				if (session.loggedIn()) {
					session.message("Vòng quay may mắn: mỗi ô số là số Gold bạn trúng, ô X là không trúng. Lượt đầu có " + SPINS
							+ " lần quay miễn phí, mỗi lượt sau " + TURN_PRICE + " Gold. Bạn còn " + spinsLeft(session.account) + " lần quay.");
				}
				return true;
			case WHEEL_OPEN:
				GameServer.log("<- WHEEL");
				if (session.loggedIn()) {
					sendWheel(session, "Chúc bạn may mắn!");
				}
				return true;
			case WHEEL_SPIN:
				GameServer.log("<- WHEEL_SPIN");
				if (session.loggedIn()) {
					spin(session);
				}
				return true;
			case WHEEL_RESULT: {
				boolean accepted = in.readBoolean();
				GameServer.log("<- WHEEL_RESULT " + accepted);
				if (session.loggedIn()) {
					endTurn(session, accepted);
				}
				return true;
			}
			default:
				return false;
		}
	}

	/**
	 * The stand-in marries the two at once when the named player exists and both are single; the
	 * partner, when online, is told too.
	 */
	private void marry(GameServer.Session session, String name) throws IOException {
		Account me = session.account;
		Account other = null;
		for (Account a : server.allAccounts()) {
			if (a.name.equalsIgnoreCase(name) || a.account.equalsIgnoreCase(name)) {
				other = a;
			}
		}
		if (other == null) {
			session.answer(MARRIAGE, 1, "Người chơi " + name + " không tồn tại");
		} else if (other == me) {
			session.answer(MARRIAGE, 1, "Bạn không thể kết hôn với chính mình");
		} else if (me.partnerId >= 0) {
			session.answer(MARRIAGE, 1, "Bạn đã kết hôn rồi");
		} else if (other.partnerId >= 0) {
			session.answer(MARRIAGE, 1, other.name + " đã kết hôn rồi");
		} else {
			me.partnerId = other.id;
			other.partnerId = me.id;
			session.answer(MARRIAGE, 0, "Chúc mừng! Bạn đã kết hôn với " + other.name);
			if (other.online()) {
				other.session.answer(MARRIAGE, 0, me.name + " đã kết hôn với bạn");
			}
		}
	}

	/**
	 * The couple's love garden (board 3): two floors, one open, and a stock of its own; both
	 * partners farm it. It is shown under the partner who opened it first. Each visit of a partner
	 * credits VISIT_HEARTS hearts.
	 */
	private void sendLoveGarden(GameServer.Session session, int id) throws IOException {
		Account player = server.byId(id);
		Account partner = player == null ? null : server.byId(player.partnerId);
		if (partner == null) {
			session.message("Bạn chưa kết hôn nên chưa có khu vườn tình yêu");
			return;
		}
		Garden g = loveGardens.get(partner.id);
		if (g == null) {
			g = loveGardens.get(player.id);
		}
		if (g == null) {
			g = new Garden(player.id, 2, 1);
			g.tenders.add(partner.id);
			loveGardens.put(player.id, g);
		}
		if (g.tenders.contains(session.account.id)) {
			ShopService.get().addHearts(session.account.id, VISIT_HEARTS);
		}
		GardenService.get().sendGarden(session, g, 3);
	}

	/**
	 * The rows of a ranking, best first: players by level (then Gold), by Gold, or the couples by
	 * the Gold of both partners.
	 */
	private List<Account[]> ranking(final int list) {
		List<Account[]> rows = new ArrayList<Account[]>();
		for (Account a : server.allAccounts()) {
			Account partner = server.byId(a.partnerId);
			if (list != RANKING_LIST) {
				rows.add(new Account[] { a });
			} else if (partner != null && a.id < partner.id) {
				rows.add(new Account[] { a, partner });
			}
		}
		Collections.sort(rows, new Comparator<Account[]>() {
			public int compare(Account[] x, Account[] y) {
				if (list == LEVELS && x[0].level != y[0].level) {
					return y[0].level - x[0].level;
				}
				return score(RANKING_LIST, y) - score(RANKING_LIST, x);
			}
		});
		return rows;
	}

	private static int score(int list, Account[] row) {
		if (list == LEVELS) {
			return row[0].level;
		}
		int gold = 0;
		for (Account a : row) {
			gold += a.gold;
		}
		return gold;
	}

	private void sendRanking(GameServer.Session session, int list) throws IOException {
		List<Account[]> rows = ranking(list);
		GameServer.Frame f = new GameServer.Frame().b(list).z(list == RANKING_LIST).s(rows.size());
		for (Account[] row : rows) {
			for (Account a : row) {
				f.friend(a);
			}
			f.i(score(list, row));
		}
		lastList.put(session.account.id, list);
		session.send(LIST_DATA, f, "LIST_DATA list " + list + ", " + rows.size() + " rows");
	}

	/**
	 * "Vị trí của tôi": the player's place on the ranking last shown (the couples' one at first).
	 */
	private void sendPosition(GameServer.Session session) {
		Integer shown = lastList.get(session.account.id);
		int list = shown == null ? RANKING_LIST : shown.intValue();
		List<Account[]> rows = ranking(list);
		String title = list == LEVELS ? "Cấp độ" : list == LANDLORDS ? "Địa chủ" : "Bảng Xếp Hạng";
		for (int i = 0; i < rows.size(); i++) {
			for (Account a : rows.get(i)) {
				if (a == session.account) {
					session.message("Bạn đứng thứ " + (i + 1) + "/" + rows.size() + " trong bảng " + title);
					return;
				}
			}
		}
		session.message("Bạn chưa có tên trong bảng " + title);
	}

	private void sendPrizes(GameServer.Session session) throws IOException {
		GameServer.Frame f = new GameServer.Frame().b(PRIZES).z(false).s(wins.size());
		for (int[] win : wins) {
			f.friend(server.byId(win[0])).i(win[1]);
		}
		session.send(LIST_DATA, f, "LIST_DATA winners, " + wins.size() + " rows");
	}

	/**
	 * The player's pending items: what the wheel gave, one row per amount of Gold won, with how
	 * often.
	 */
	private void sendItems(GameServer.Session session) throws IOException {
		Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
		for (int[] win : wins) {
			if (win[0] == session.account.id) {
				Integer n = counts.get(win[1]);
				counts.put(win[1], n == null ? 1 : n + 1);
			}
		}
		GameServer.Frame f = new GameServer.Frame().b(ITEMS).s(counts.size());
		for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
			tile(f, e.getKey()).utf(e.getKey() + " Gold").i(e.getValue());
		}
		session.send(LIST_DATA, f, "LIST_DATA items, " + counts.size() + " rows");
	}

	/** B type (-2 Gold, -1 nothing), I id, I value; the caller adds caption and quantity. */
	private static GameServer.Frame tile(GameServer.Frame f, int gold) throws IOException {
		return f.b(gold > 0 ? -2 : -1).i(0).i(gold);
	}

	private int spinsLeft(Account a) {
		Integer n = spins.get(a.id);
		return n == null ? SPINS : n.intValue();
	}

	private void sendWheel(GameServer.Session session, String text) throws IOException {
		int left = spinsLeft(session.account);
		GameServer.Frame f = new GameServer.Frame().b(0).s(left).utf(text);
		for (int gold : CELLS) {
			tile(f, gold).utf("").i(0);
		}
		session.send(WHEEL, f, "WHEEL turn, " + left + " spins");
	}

	/**
	 * Picks the cell, pays its Gold to the account and tells the client where the ring stops.
	 */
	private void spin(GameServer.Session session) throws IOException {
		Account a = session.account;
		int left = spinsLeft(a);
		if (left <= 0) {
			session.message("Bạn đã hết lần quay");
			return;
		}
		spins.put(a.id, left - 1);
		int target = random.nextInt(CELLS.length);
		int gold = CELLS[target];
		String text;
		if (gold > 0) {
			a.gold += gold;
			wins.add(0, new int[] { a.id, gold });
			text = "Chúc mừng! Bạn trúng " + gold + " Gold";
		} else {
			text = "Chúc bạn may mắn lần sau";
		}
		GameServer.Frame f = new GameServer.Frame().b(1).b(target).b(SLOW_DOWN.length);
		for (int cell : SLOW_DOWN) {
			f.b((target + cell) % CELLS.length);
		}
		session.send(WHEEL, f.utf(text), "WHEEL spin stops on " + target + " (" + gold + " Gold), " + (left - 1) + " left");
	}

	/**
	 * The end of a turn: asked first, the player may buy the next turn; accepted, it is paid.
	 */
	private void endTurn(GameServer.Session session, boolean accepted) throws IOException {
		Account a = session.account;
		if (spinsLeft(a) > 0) {
			sendWheel(session, "Bạn còn " + spinsLeft(a) + " lần quay");
		} else if (!accepted) {
			session.send(WHEEL, new GameServer.Frame().b(2).utf("Bạn đã hết lần quay. Quay tiếp " + SPINS + " lần với giá " + TURN_PRICE + " Gold?"),
					"WHEEL end of turn");
		} else if (a.gold < TURN_PRICE) {
			session.message("Bạn không đủ " + TURN_PRICE + " Gold để quay tiếp");
		} else {
			a.gold -= TURN_PRICE;
			spins.put(a.id, SPINS);
			session.sendBalance();
			sendWheel(session, "Đã trừ " + TURN_PRICE + " Gold. Chúc bạn may mắn!");
		}
	}
}
