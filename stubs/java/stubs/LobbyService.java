/*
 * Part of the stand-in game server: a plain, in-memory stand-in for trying the client locally.
 * It is not a rebuild of the real game server.
 */
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The room and table lobby: rooms of tables of seats, who sits where, and the dialogs the server
 * offers (game.MessageHandler OFFER). Its answers are the lobby packets 1 to 22 that
 * game.PacketHandler reads. The table game itself is not played here; its events (ready, names,
 * values, kicks, offers) are the public methods below, for the console or a test to call.
 */
public final class LobbyService implements Service {
	// Requests (game.Navigator).
	static final int LEAVE_LOCATION = 130;
	static final int TRADE_REQUEST = 136;
	static final int MOVE_SLOT = 138;
	static final int OPEN_SCREEN = 165;
	static final int TABLE_PASSWORD = 171;
	static final int FIND_TABLE = 172;
	static final int TABLE_LIST = 173;
	static final int LEAVE_TABLE = 174;

	// Answers (game.PacketHandler, game.MessageHandler).
	static final int ROOMS = 1;
	static final int TABLES = 2;
	static final int SESSION = 3;
	static final int LEAVE = 4;
	static final int COUNT = 5;
	static final int READY = 6;
	static final int KICK = 8;
	static final int NAME = 9;
	static final int JOIN = 11;
	static final int INFO = 22;
	static final int OFFER = 81;

	/** Offer buttons (game.MessageHandler.readOffer). */
	public static final int CLOSE = 0, OPEN_LOBBY = 1, LEAVE_FOR_MAP = 2, BUY_GOLD = 3, BUY_DINA = 4, MOVE = 5;

	/** The screen number of the room list, as OpenMenuAction asks for it. */
	static final int LOBBY_SCREEN = 1;
	static final int TABLES_PER_ROOM = 6;
	static final int SEATS = 4;

	/** A table of a room; an empty seat is null. */
	public static final class Table {
		public final int room;
		public final int id;
		/** Empty when the table is open. */
		public String password = "";
		/** The stake, shown as the table's points and Gold. */
		public final int points;
		public final Account[] seats = new Account[SEATS];
		public Account host;
		public int round;
		public int count;
		public final Map<Integer, Boolean> ready = new HashMap<Integer, Boolean>();

		Table(int room, int id) {
			this.room = room;
			this.id = id;
			this.points = 100 * room * id;
		}

		public int players() {
			int n = 0;
			for (Account a : seats) {
				if (a != null) {
					n++;
				}
			}
			return n;
		}

		public int seatOf(Account a) {
			for (int i = 0; i < SEATS; i++) {
				if (seats[i] == a) {
					return i;
				}
			}
			return -1;
		}
	}

	private final String[] roomNames = { "Phòng Tân Thủ", "Phòng Nông Dân", "Phòng Đại Gia" };
	/** Rooms 1..3 of tables 1..6: tables[room - 1][table - 1]. */
	private final Table[][] tables = new Table[roomNames.length][TABLES_PER_ROOM];
	/** The table each player sits at. */
	private final Map<Account, Table> seated = new HashMap<Account, Table>();
	/** Items offered to each player: item id to {Gold price, Dina price}. */
	private final Map<Account, Map<Integer, int[]>> offered = new HashMap<Account, Map<Integer, int[]>>();

	public LobbyService() {
		for (int r = 0; r < tables.length; r++) {
			for (int t = 0; t < TABLES_PER_ROOM; t++) {
				tables[r][t] = new Table(r + 1, t + 1);
			}
			// The last table of each room is a private one.
			tables[r][TABLES_PER_ROOM - 1].password = "1234";
		}
	}

	/** The table of room 1.. and table 1.., or null; for tests. */
	public synchronized Table table(int room, int id) {
		if (room < 1 || room > tables.length || id < 1 || id > TABLES_PER_ROOM) {
			return null;
		}
		return tables[room - 1][id - 1];
	}

	/** The table the player sits at, or null; for tests. */
	public synchronized Table tableOf(Account a) {
		return seated.get(a);
	}

	public synchronized boolean handle(GameServer server, GameServer.Session session, int type, DataInputStream in) throws IOException {
		switch (type) {
			case OPEN_SCREEN: {
				int screen = in.readInt();
				GameServer.log("<- OPEN_SCREEN " + screen);
				if (session.loggedIn()) {
					if (screen == LOBBY_SCREEN) {
						sendRooms(session);
					} else {
						session.message("Máy chủ thử không có màn hình " + screen);
					}
				}
				return true;
			}
			case LEAVE_TABLE:
				// "Thoát" of a room's table list goes back to the rooms.
				GameServer.log("<- LEAVE_TABLE");
				if (session.loggedIn()) {
					sendRooms(session);
				}
				return true;
			case TABLE_LIST: {
				int room = in.readByte();
				GameServer.log("<- TABLE_LIST room " + room);
				if (session.loggedIn()) {
					if (table(room, 1) == null) {
						session.message("Phòng " + room + " không tồn tại");
					} else {
						sendTables(session, room);
					}
				}
				return true;
			}
			case TABLE_PASSWORD: {
				int room = in.readByte();
				int id = in.readInt();
				String password = in.readUTF();
				GameServer.log("<- TABLE_PASSWORD room " + room + " table " + id);
				if (session.loggedIn()) {
					Table t = table(room, id);
					if (t == null) {
						session.message("Bàn " + id + " không tồn tại");
					} else if (!t.password.equals(password)) {
						session.message("Mật khẩu không đúng");
					} else if (t.seatOf(session.account) < 0 && t.players() == SEATS) {
						session.message("Bàn " + id + " đã đủ người");
					} else {
						sit(session.account, t);
					}
				}
				return true;
			}
			case FIND_TABLE: {
				int room = in.readByte();
				GameServer.log("<- FIND_TABLE room " + room);
				if (session.loggedIn()) {
					Table found = null;
					// The open table with a free seat and the most players, so a game can start.
					for (int t = 1; table(room, t) != null; t++) {
						Table c = table(room, t);
						if (c.password.length() == 0 && c.players() < SEATS && (found == null || c.players() > found.players())) {
							found = c;
						}
					}
					if (found == null) {
						session.message("Không còn bàn trống trong phòng " + room);
					} else {
						sit(session.account, found);
					}
				}
				return true;
			}
			case LEAVE_LOCATION: {
				int room = in.readInt();
				int id = in.readInt();
				GameServer.log("<- LEAVE_LOCATION room " + room + " table " + id);
				Table t = session.account == null ? null : seated.get(session.account);
				if (t != null && t.room == room && t.id == id) {
					stand(session.account);
					server.service(BattleService.class).defend(session);
				} else {
					GameServer.log("   not seated there");
				}
				return true;
			}
			case TRADE_REQUEST: {
				boolean mainBoard = in.readBoolean();
				int amount = in.readInt();
				int itemId = in.readShort();
				int currency = in.readInt();
				GameServer.log("<- TRADE_REQUEST item " + itemId + " x" + amount + " currency " + currency + " mainBoard=" + mainBoard);
				if (session.loggedIn()) {
					buy(session, itemId, amount, currency);
				}
				return true;
			}
			case MOVE_SLOT: {
				boolean mainBoard = in.readBoolean();
				int amount = in.readInt();
				int slot = in.readShort();
				int target = in.readInt();
				GameServer.log("<- MOVE_SLOT slot " + slot + " x" + amount + " target " + target + " mainBoard=" + mainBoard);
				if (session.loggedIn()) {
					moveSeat(session, slot);
				}
				return true;
			}
			default:
				return false;
		}
	}

	/**
	 * Packet 1: id, players in the room, tables, seats per table, caption, capacity.
	 */
	private void sendRooms(GameServer.Session session) throws IOException {
		GameServer.Frame f = new GameServer.Frame();
		StringBuilder d = new StringBuilder();
		for (int r = 1; r <= tables.length; r++) {
			int players = 0;
			for (Table t : tables[r - 1]) {
				players += t.players();
			}
			f.b(r).b(players).b(TABLES_PER_ROOM).b(SEATS).utf(roomNames[r - 1]).b(TABLES_PER_ROOM * SEATS);
			d.append(' ').append(roomNames[r - 1]).append(' ').append(players).append('/').append(TABLES_PER_ROOM * SEATS);
		}
		session.send(ROOMS, f, "ROOMS" + d);
	}

	/**
	 * Packet 2: the room, then per table id, full (1) or not, players, an unread flag, locked,
	 * points.
	 */
	private void sendTables(GameServer.Session session, int room) throws IOException {
		GameServer.Frame f = new GameServer.Frame().b(room);
		StringBuilder d = new StringBuilder();
		for (Table t : tables[room - 1]) {
			boolean locked = t.password.length() > 0;
			f.b(t.id).b(t.players() == SEATS ? 1 : 0).b(t.players()).z(false).z(locked).i(t.points);
			d.append(" ").append(t.id).append(':').append(t.players()).append(locked ? "*" : "");
		}
		session.send(TABLES, f, "TABLES room " + room + d);
	}

	/**
	 * A seated player's record of packets 3 and 11: name, seat and table, level, score, Gold.
	 */
	private static GameServer.Frame player(GameServer.Frame f, Table t, Account a) throws IOException {
		return f.i(a.id).utf(a.name).i(t.seatOf(a)).i(t.id).s(a.level).i(0).i(a.gold);
	}

	/**
	 * Packet 3 to one player: room, label, turn (the host's seat), host, stake, table, then every
	 * seat in order.
	 */
	private void sendSession(Account to, Table t) throws IOException {
		GameServer.Frame f = new GameServer.Frame().b(t.room).utf(roomNames[t.room - 1] + " - Bàn " + t.id).b(t.host == null ? 0 : t.seatOf(t.host)).utf(t.host == null ? "" : t.host.name).i(t.points).i(t.id);
		for (Account a : t.seats) {
			if (a == null) {
				f.i(-1);
			} else {
				player(f, t, a).z(a.online());
			}
		}
		send(to, SESSION, f, "SESSION room " + t.room + " table " + t.id + " players " + t.players() + " host " + (t.host == null ? "-" : t.host.name));
	}

	private static void send(Account to, int type, GameServer.Frame f, String description) {
		if (to.session != null) {
			to.session.send(type, f, description + " to " + to.name);
		}
	}

	/**
	 * Takes the first free seat (leaving any other table first); the others see the join, the
	 * player gets the table. The first at an empty table hosts it.
	 */
	private void sit(Account a, Table t) throws IOException {
		Table old = seated.get(a);
		if (old != null && old != t) {
			stand(a);
		}
		if (t.seatOf(a) < 0) {
			t.seats[t.seatOf(null)] = a;
			boolean owner = t.host == null;
			if (owner) {
				t.host = a;
			}
			seated.put(a, t);
			for (Account other : t.seats) {
				if (other != null && other != a) {
					send(other, JOIN, player(new GameServer.Frame().b(owner ? 1 : 0), t, a), "JOIN " + a.name + " table " + t.id);
				}
			}
		}
		sendSession(a, t);
	}

	/**
	 * The seat empties; the others see the leave and the round. A leaving host hands the table
	 * to the next seated player.
	 */
	private void stand(Account a) throws IOException {
		Table t = seated.remove(a);
		if (t == null) {
			return;
		}
		t.seats[t.seatOf(a)] = null;
		t.ready.remove(a.id);
		if (t.host == a) {
			t.host = null;
			for (Account other : t.seats) {
				if (other != null) {
					t.host = other;
					break;
				}
			}
		}
		for (Account other : t.seats) {
			if (other != null) {
				send(other, LEAVE, new GameServer.Frame().i(a.id).i(t.round), "LEAVE " + a.name + " round " + t.round);
			}
		}
	}

	/** Sends one packet to everyone at the table. */
	private void broadcast(Table t, int type, GameServer.Frame f, String description) {
		for (Account other : t.seats) {
			if (other != null) {
				send(other, type, f, description);
			}
		}
	}

	/**
	 * Buying an offered item: the price of the chosen currency is taken once per piece.
	 */
	private void buy(GameServer.Session session, int itemId, int amount, int currency) throws IOException {
		Account a = session.account;
		Map<Integer, int[]> items = offered.get(a);
		int[] prices = items == null ? null : items.get(itemId);
		if (prices == null) {
			session.message("Vật phẩm này không còn được bán");
			return;
		}
		int price = prices[currency == 0 ? 0 : 1] * amount;
		int balance = currency == 0 ? a.gold : a.dina;
		if (price > balance) {
			session.message("Bạn không đủ " + (currency == 0 ? "Gold" : "Dina"));
			return;
		}
		if (currency == 0) {
			a.gold -= price;
		} else {
			a.dina -= price;
		}
		items.remove(itemId);
		session.sendBalance();
		session.message("Bạn đã mua vật phẩm " + itemId + " với giá " + price + (currency == 0 ? " Gold" : " Dina"));
	}

	/**
	 * Moving to another seat of the player's table: everyone there gets the new seating.
	 */
	private void moveSeat(GameServer.Session session, int seat) throws IOException {
		Account a = session.account;
		Table t = seated.get(a);
		if (t == null) {
			session.message("Bạn chưa ngồi vào bàn nào");
		} else if (seat < 0 || seat >= SEATS || t.seats[seat] != null) {
			session.message("Ghế " + (seat + 1) + " không còn trống");
		} else {
			t.seats[t.seatOf(a)] = null;
			t.seats[seat] = a;
			for (Account other : t.seats) {
				if (other != null) {
					sendSession(other, t);
				}
			}
		}
	}

	// ---- events of the table game and of the server, for the console or a test

	/** Sends a dialog with the buttons given as {kind, label, value} triples. */
	private static void offer(Account a, String text, Object... buttons) throws IOException {
		GameServer.Frame f = new GameServer.Frame().utf(text).b(buttons.length / 3);
		for (int i = 0; i < buttons.length; i += 3) {
			f.b((Integer) buttons[i]).utf((String) buttons[i + 1]).s((Integer) buttons[i + 2]);
		}
		send(a, OFFER, f, "OFFER \"" + text + "\" " + buttons.length / 3 + " buttons");
	}

	/** Invites the player to the waiting rooms. */
	public synchronized void offerLobby(Account a) throws IOException {
		int players = seated.size();
		offer(a, "Phòng chờ đang có " + players + " người chơi. Bạn có muốn vào không?", OPEN_LOBBY, "Vào", 0, CLOSE, "Đóng", 0);
	}

	/** Offers an item for Gold or Dina; TRADE_REQUEST then buys it at these prices. */
	public synchronized void offerItem(Account a, int itemId, int gold, int dina) throws IOException {
		Map<Integer, int[]> items = offered.get(a);
		if (items == null) {
			offered.put(a, items = new HashMap<Integer, int[]>());
		}
		items.put(itemId, new int[] { gold, dina });
		offer(a, "Mua vật phẩm " + itemId + ": " + gold + " Gold hoặc " + dina + " Dina", BUY_GOLD, "Gold", itemId, BUY_DINA, "Dina", itemId, CLOSE, "Đóng", 0);
	}

	/** Offers the first free seat of the player's table other than the own one. */
	public synchronized void offerSeat(Account a) throws IOException {
		Table t = seated.get(a);
		int seat = t == null ? -1 : t.seatOf(null);
		if (seat >= 0) {
			offer(a, "Ghế " + (seat + 1) + " đang trống. Bạn có muốn chuyển sang không?", MOVE, "Chuyển", seat, CLOSE, "Đóng", 0);
		}
	}

	/** Calls the player away from the table (to the battle screen). */
	public synchronized void callAway(Account a, String reason) throws IOException {
		offer(a, reason, LEAVE_FOR_MAP, "Đi", 0, CLOSE, "Đóng", 0);
	}

	public synchronized void setReady(Account a, boolean ready) throws IOException {
		Table t = seated.get(a);
		if (t != null) {
			t.ready.put(a.id, ready);
			broadcast(t, READY, new GameServer.Frame().i(a.id).z(ready), "READY " + a.name + " " + ready);
		}
	}

	/** The player's name changes; the table sees it. */
	public synchronized void rename(Account a, String name) throws IOException {
		a.name = name;
		Table t = seated.get(a);
		if (t != null) {
			broadcast(t, NAME, new GameServer.Frame().b(t.room).b(t.id).i(a.id).utf(name), "NAME " + a.id + " " + name);
		}
	}

	/** One of the player's values shown at the table (slot 0, 1, ...). */
	public synchronized void setInfo(Account a, int slot, String value) throws IOException {
		Table t = seated.get(a);
		if (t != null) {
			broadcast(t, INFO, new GameServer.Frame().b(t.room).b(t.id).i(a.id).i(slot).utf(value), "INFO " + a.name + " [" + slot + "] " + value);
		}
	}

	/** The table's count. */
	public synchronized void setCount(Table t, int count) throws IOException {
		t.count = count;
		broadcast(t, COUNT, new GameServer.Frame().b(t.room).b(t.id).i(count), "COUNT " + count + " table " + t.id);
	}

	/** The host sends the player away from the table; everyone there, the player too, sees it. */
	public synchronized void kick(Account a) throws IOException {
		Table t = seated.get(a);
		if (t != null && t.host != a) {
			broadcast(t, KICK, new GameServer.Frame().b(t.room).b(t.id).i(a.id), "KICK " + a.name + " by " + t.host.name);
			seated.remove(a);
			t.seats[t.seatOf(a)] = null;
			t.ready.remove(a.id);
		}
	}
}
