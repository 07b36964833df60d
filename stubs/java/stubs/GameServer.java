/*
 * Stand-in game server: a plain, in-memory stand-in for the game server so the client can be tried
 * and tested on this machine. It is not a rebuild of the real game server; it only speaks the
 * client's wire format and computes each answer from the request and its own state.
 */
package stubs;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens on 127.0.0.1 only, on two ports:
 * <ul>
 * <li>the server-list port: the client writes int 1, the server answers int count and count x
 * {UTF caption, UTF host, int port}, one entry pointing at this server's game port (any other
 * request: count 0);</li>
 * <li>the game port: frames of short type, int length, payload, both ways (the client's
 * game.NetworkPacket). Request and answer numbers are those of game.Navigator and
 * game.MessageHandler.</li>
 * </ul>
 * It keeps the accounts (demo/12345 and lan/12345 at the start, friends of each other) and answers
 * the account and friend requests itself: client info, login, register, forgotten and changed
 * password, logout, friend requests and deletes, player searches and private messages (CHAT to
 * the receiver when online). Every other request goes to the areas' services in turn (Service:
 * PromoService, SocialService, LobbyService, BattleService, GardenService, BulkService,
 * ShopService); one nobody answers gets a MESSAGE saying so. A Session is one connection; it
 * sends the frames and the shared answers (MESSAGE, BALANCE, status answers) and checks the login.
 * Prints one console line per request and per answer.
 */
public final class GameServer {
	// Requests (game.Navigator).
	static final int CLIENT_INFO = 100;
	static final int LOGIN = 101;
	static final int REGISTER = 102;
	static final int FORGOT_PASSWORD = 103;
	static final int LOGOUT = 104;
	static final int CHANGE_PASSWORD = 105;
	static final int FRIEND_REQUEST = 119;
	static final int COUPLE_FRIEND_REQUEST = 120;
	static final int DELETE_FRIEND = 121;
	static final int REMOVE_FRIEND = 122;
	static final int SEARCH_PLAYER = 123;
	static final int SEARCH_COUPLE = 124;
	static final int SEND_MESSAGE = 125;

	// Answers that are not the request's own type (game.MessageHandler).
	static final int MESSAGE = 60;
	static final int BALANCE = 62;
	static final int CHAT = 65;
	static final int SEARCH_RESULT = 67;

	/** Balances a new account starts with. */
	static final int START_GOLD = 1000;
	static final int START_DINA = 0;

	private final ServerSocket listSocket;
	private final ServerSocket gameSocket;
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private final List<Session> sessions = new ArrayList<Session>();
	private int nextId = 1001;
	/** Request handlers of the other areas (gardens, shop, battle, lobby...), asked in turn. */
	private final List<Service> services = new ArrayList<Service>();
	private volatile boolean running = true;

	/**
	 * Ports: server list (default 9001), game (default 20121). Standard input is the console: one
	 * command a line, each an event the server pushes to a named online player.
	 */
	public static void main(String[] args) throws Exception {
		int listPort = args.length > 0 ? Integer.parseInt(args[0]) : 9001;
		int gamePort = args.length > 1 ? Integer.parseInt(args[1]) : 20121;
		GameServer server = start(listPort, gamePort);
		log(COMMANDS);
		server.console(new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
		server.awaitStop();
	}

	/** The console's commands; PLAYER is an account name. */
	static final String COMMANDS = "console commands: lobby PLAYER (offer the waiting rooms) | item PLAYER ID GOLD DINA"
			+ " (offer an item) | seat PLAYER (offer a free seat) | kick PLAYER | ready PLAYER true|false"
			+ " | name PLAYER NEW NAME | info PLAYER SLOT TEXT | count PLAYER N (the player's table)"
			+ " | swap PLAYER GOLD DINA (exchange Gold for Dina) | point PLAYER PLOT TEXT (point the farm at a plot)";

	/** Reads console commands until the input ends: lobby events (LobbyService), swap and point (ShopService). */
	public void console(BufferedReader in) throws IOException {
		LobbyService lobby = service(LobbyService.class);
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			// w keeps the text after the third word whole (name, info, point); v splits every word.
			String[] w = line.trim().split("\\s+", 4);
			String[] v = line.trim().split("\\s+");
			Account a = w.length > 1 ? findAccount(w[1]) : null;
			if (w[0].length() == 0) {
				continue;
			} else if (a == null || !a.online()) {
				log("console: " + (w.length > 1 ? w[1] : "PLAYER") + " is not an online player");
				continue;
			}
			try {
				if (w[0].equals("lobby")) {
					lobby.offerLobby(a);
				} else if (w[0].equals("item")) {
					lobby.offerItem(a, Integer.parseInt(v[2]), Integer.parseInt(v[3]), Integer.parseInt(v[4]));
				} else if (w[0].equals("seat")) {
					lobby.offerSeat(a);
				} else if (w[0].equals("kick")) {
					lobby.kick(a);
				} else if (w[0].equals("ready")) {
					lobby.setReady(a, Boolean.parseBoolean(w[2]));
				} else if (w[0].equals("name")) {
					lobby.rename(a, w[2].concat(w.length > 3 ? " " + w[3] : ""));
				} else if (w[0].equals("info")) {
					lobby.setInfo(a, Integer.parseInt(w[2]), w[3]);
				} else if (w[0].equals("count")) {
					lobby.setCount(lobby.tableOf(a), Integer.parseInt(w[2]));
				} else if (w[0].equals("swap")) {
					if (!ShopService.get().exchange(a.id, Integer.parseInt(v[2]), Integer.parseInt(v[3]))) {
						log("console: " + a.name + " has less than " + v[2] + " Gold");
					}
				} else if (w[0].equals("point")) {
					ShopService.get().pointAt(a.id, Integer.parseInt(w[2]), w[3]);
				} else {
					log("console: unknown command " + w[0] + "; " + COMMANDS);
				}
			} catch (RuntimeException e) {
				log("console: " + line + ": " + e + "; " + COMMANDS);
			}
		}
	}

	/**
	 * Starts the server on background threads; a port of 0 takes any free port (see the getters).
	 * Seeds the account "demo" / "12345" and its friend "lan" / "12345".
	 */
	public static GameServer start(int listPort, int gamePort) throws IOException {
		GameServer server = new GameServer(listPort, gamePort);
		server.thread(new Runnable() {
			public void run() {
				server.acceptList();
			}
		}, "server-list");
		server.thread(new Runnable() {
			public void run() {
				server.acceptGame();
			}
		}, "game-port");
		log("stand-in game server: server list on 127.0.0.1:" + server.listPort() + ", game on 127.0.0.1:" + server.gamePort());
		return server;
	}

	private GameServer(int listPort, int gamePort) throws IOException {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		listSocket = new ServerSocket(listPort, 50, loopback);
		gameSocket = new ServerSocket(gamePort, 50, loopback);
		Account demo = addAccount("demo", "12345", 5000, 20);
		Account lan = addAccount("lan", "12345", 3000, 5);
		demo.friends.add(lan.id);
		lan.friends.add(demo.id);
		// Each area registers its service here.
		services.add(new PromoService(this));
		services.add(new SocialService());
		services.add(new LobbyService());
		services.add(new BattleService(this));
		services.add(new GardenService(this));
		services.add(new BulkService());
		services.add(new ShopService(this));
	}

	public int listPort() {
		return listSocket.getLocalPort();
	}

	public int gamePort() {
		return gameSocket.getLocalPort();
	}

	/**
	 * Closes both ports and every client connection.
	 */
	public void stop() {
		running = false;
		closeQuietly(listSocket);
		closeQuietly(gameSocket);
		List<Session> open;
		synchronized (this) {
			open = new ArrayList<Session>(sessions);
			notifyAll();
		}
		for (Session s : open) {
			s.close();
		}
		log("stopped");
	}

	public synchronized void awaitStop() throws InterruptedException {
		while (running) {
			wait();
		}
	}

	/** The account with this login name, or null; for tests. */
	public synchronized Account findAccount(String account) {
		return accounts.get(account);
	}

	Account addAccount(String account, String password, int gold, int dina) {
		Account a = new Account(nextId++, account, password, gold, dina);
		accounts.put(account, a);
		return a;
	}

	/** Every account, in the order of their ids (given in turn, never taken back). */
	synchronized List<Account> allAccounts() {
		return new ArrayList<Account>(accounts.values());
	}

	/** The registered service of this class, for the areas that hand work to each other. */
	public <T extends Service> T service(Class<T> type) {
		for (Service service : services) {
			if (type.isInstance(service)) {
				return type.cast(service);
			}
		}
		return null;
	}

	synchronized Account byId(int id) {
		for (Account a : accounts.values()) {
			if (a.id == id) {
				return a;
			}
		}
		return null;
	}

	private void thread(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}

	// ---- server list port

	private void acceptList() {
		while (running) {
			try {
				Socket s = listSocket.accept();
				try {
					DataInputStream in = new DataInputStream(s.getInputStream());
					DataOutputStream out = new DataOutputStream(s.getOutputStream());
					int request = in.readInt();
					log("<- server list request " + request);
					if (request == 1) {
						out.writeInt(1);
						String caption = "Máy chủ thử " + gamePort();
						out.writeUTF(caption);
						out.writeUTF("127.0.0.1");
						out.writeInt(gamePort());
						log("-> server list: 1 entry \"" + caption + "\" 127.0.0.1:" + gamePort());
					} else {
						out.writeInt(0);
						log("-> server list: 0 entries (unknown request)");
					}
					out.flush();
				} finally {
					s.close();
				}
			} catch (IOException e) {
				if (running) {
					log("server list: " + e);
				}
			}
		}
	}

	// ---- game port

	private void acceptGame() {
		while (running) {
			try {
				Socket s = gameSocket.accept();
				final Session session = new Session(s);
				synchronized (this) {
					sessions.add(session);
				}
				log("connection from " + s.getRemoteSocketAddress());
				thread(new Runnable() {
					public void run() {
						session.serve();
					}
				}, "session");
			} catch (IOException e) {
				if (running) {
					log("game port: " + e);
				}
			}
		}
	}

	/**
	 * One client connection; its thread reads the frames and answers them.
	 */
	final class Session {
		private final Socket socket;
		private final DataOutputStream out;
		/** The logged-in account, null before login and after logout. */
		Account account;

		Session(Socket socket) throws IOException {
			this.socket = socket;
			this.out = new DataOutputStream(socket.getOutputStream());
		}

		void serve() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					int type = in.readShort();
					byte[] payload = new byte[in.readInt()];
					in.readFully(payload);
					DataInputStream request = new DataInputStream(new ByteArrayInputStream(payload));
					try {
						handle(this, type, request);
					} catch (IOException e) {
						log("<- " + type + " malformed: " + e);
					}
				}
			} catch (EOFException e) {
				log("connection closed");
			} catch (IOException e) {
				if (running) {
					log("connection lost: " + e);
				}
			} finally {
				synchronized (GameServer.this) {
					if (account != null && account.session == this) {
						account.session = null;
					}
					account = null;
					sessions.remove(this);
				}
				close();
			}
		}

		/**
		 * Writes one frame; what is printed is the answer's description.
		 */
		void send(int type, Frame frame, String description) {
			byte[] payload = frame.toByteArray();
			try {
				synchronized (out) {
					out.writeShort(type);
					out.writeInt(payload.length);
					out.write(payload);
					out.flush();
				}
				log("-> " + type + " " + description);
			} catch (IOException e) {
				log("-> " + type + " not sent: " + e);
			}
		}

		void message(String text) {
			send(MESSAGE, new Frame().utf(text), "MESSAGE \"" + text + "\"");
		}

		/** A status answer of the request's type: B status (0 ok, else refused), U text. */
		void answer(int type, int status, String text) {
			try {
				send(type, new Frame().b(status).utf(text), (status == 0 ? "ok \"" : "refused \"") + text + "\"");
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		/** The player's balance (BALANCE), after a change. */
		void sendBalance() throws IOException {
			send(BALANCE, new Frame().i(account.gold).i(account.dina), "BALANCE gold=" + account.gold + " dina=" + account.dina);
		}

		/** Whether a player is logged in on this connection; tells the client when not. */
		boolean loggedIn() {
			if (account == null) {
				message("Bạn chưa đăng nhập");
				return false;
			}
			return true;
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * A payload being built.
	 */
	static final class Frame {
		private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		private final DataOutputStream out = new DataOutputStream(bytes);

		Frame b(int v) throws IOException {
			out.writeByte(v);
			return this;
		}

		Frame z(boolean v) throws IOException {
			out.writeBoolean(v);
			return this;
		}

		Frame s(int v) throws IOException {
			out.writeShort(v);
			return this;
		}

		Frame i(int v) throws IOException {
			out.writeInt(v);
			return this;
		}

		Frame utf(String v) {
			try {
				out.writeUTF(v);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			return this;
		}

		Frame friend(Account a) throws IOException {
			return i(a.id).utf(a.name).s(a.level).z(a.online());
		}

		byte[] toByteArray() {
			return bytes.toByteArray();
		}
	}

	// ---- requests

	private synchronized void handle(Session session, int type, DataInputStream in) throws IOException {
		switch (type) {
			case CLIENT_INFO: {
				int provider = in.readInt();
				int fileId = in.readInt();
				log("<- CLIENT_INFO provider=" + provider + " fileId=" + fileId);
				break;
			}
			case LOGIN: {
				String account = in.readUTF();
				String password = in.readUTF();
				String version = in.readUTF();
				in.readUTF();
				String device = in.readUTF();
				log("<- LOGIN " + account + " version=" + version + " device=" + device);
				login(session, account, password);
				break;
			}
			case REGISTER: {
				String account = in.readUTF();
				String password = in.readUTF();
				log("<- REGISTER " + account);
				register(session, account, password);
				break;
			}
			case FORGOT_PASSWORD: {
				in.readInt();
				String account = in.readUTF();
				log("<- FORGOT_PASSWORD " + account);
				Account a = accounts.get(account);
				if (a == null) {
					session.answer(FORGOT_PASSWORD, 1, "Tài khoản " + account + " không tồn tại");
				} else {
					session.answer(FORGOT_PASSWORD, 0, "Mật khẩu của tài khoản " + account + " là: " + a.password);
				}
				break;
			}
			case LOGOUT: {
				log("<- LOGOUT " + (session.account == null ? "(not logged in)" : session.account.account));
				if (session.account != null) {
					session.account.session = null;
					session.account = null;
				}
				break;
			}
			case CHANGE_PASSWORD: {
				String account = in.readUTF();
				String oldPassword = in.readUTF();
				String newPassword = in.readUTF();
				log("<- CHANGE_PASSWORD " + account);
				Account a = session.account;
				if (a == null || !a.account.equals(account)) {
					session.answer(CHANGE_PASSWORD, 1, "Bạn chưa đăng nhập tài khoản " + account);
				} else if (!a.password.equals(oldPassword)) {
					session.answer(CHANGE_PASSWORD, 1, "Mật khẩu cũ không đúng");
				} else if (newPassword.length() == 0) {
					session.answer(CHANGE_PASSWORD, 1, "Mật khẩu mới không được để trống");
				} else {
					a.password = newPassword;
					session.answer(CHANGE_PASSWORD, 0, "Đổi mật khẩu thành công");
				}
				break;
			}
			case FRIEND_REQUEST: {
				int id = in.readInt();
				log("<- FRIEND_REQUEST " + id);
				if (session.loggedIn()) {
					befriend(session, byId(id));
				}
				break;
			}
			case COUPLE_FRIEND_REQUEST: {
				int id1 = in.readInt();
				int id2 = in.readInt();
				log("<- COUPLE_FRIEND_REQUEST " + id1 + " " + id2);
				if (session.loggedIn()) {
					befriend(session, byId(id1));
					befriend(session, byId(id2));
				}
				break;
			}
			case DELETE_FRIEND:
			case REMOVE_FRIEND: {
				int id = in.readInt();
				log("<- " + (type == DELETE_FRIEND ? "DELETE_FRIEND " : "REMOVE_FRIEND ") + id);
				if (session.loggedIn()) {
					Account other = byId(id);
					boolean removed = session.account.friends.remove(Integer.valueOf(id));
					if (other != null) {
						other.friends.remove(Integer.valueOf(session.account.id));
					}
					// The delete from the friend list already updated the client's list itself.
					if (type == REMOVE_FRIEND) {
						session.message(removed && other != null ? "Đã xóa " + other.name + " khỏi danh sách bạn" : "Người này không có trong danh sách bạn");
					}
				}
				break;
			}
			case SEARCH_PLAYER:
			case SEARCH_COUPLE: {
				String text = in.readUTF();
				log("<- " + (type == SEARCH_PLAYER ? "SEARCH_PLAYER " : "SEARCH_COUPLE ") + text);
				if (session.loggedIn()) {
					search(session, text, type == SEARCH_COUPLE);
				}
				break;
			}
			case SEND_MESSAGE: {
				int id = in.readInt();
				String text = in.readUTF();
				log("<- SEND_MESSAGE to " + id + ": " + text);
				if (session.loggedIn()) {
					Account to = byId(id);
					if (to == null) {
						session.message("Không tìm thấy người nhận");
					} else if (to.online()) {
						to.session.send(CHAT, new Frame().i(session.account.id).utf(session.account.name).utf(text), "CHAT from " + session.account.name + " to " + to.name);
					} else {
						log("   " + to.name + " is offline, message dropped");
					}
				}
				break;
			}
			default:
				for (Service service : services) {
					if (service.handle(this, session, type, in)) {
						return;
					}
				}
				log("<- " + type + " (" + in.available() + " bytes)");
				session.message("Máy chủ thử chưa hỗ trợ yêu cầu " + type);
				break;
		}
	}

	private void login(Session session, String account, String password) throws IOException {
		Account a = accounts.get(account);
		if (a == null) {
			session.answer(LOGIN, 1, "Tài khoản " + account + " không tồn tại");
			return;
		}
		if (!a.password.equals(password)) {
			session.answer(LOGIN, 1, "Mật khẩu không đúng");
			return;
		}
		// A second login takes the account over from the older connection.
		if (a.session != null && a.session != session) {
			a.session.account = null;
		}
		if (session.account != null && session.account != a) {
			session.account.session = null;
		}
		session.account = a;
		a.session = session;
		Frame f = new Frame().b(0).i(a.id).utf(a.account).utf(a.name).s(a.level).i(a.gold).i(a.dina).z(a.partnerId >= 0).z(a.attacked);
		f.s(a.friends.size());
		for (Integer id : a.friends) {
			f.friend(byId(id));
		}
		session.send(LOGIN, f, "ok id=" + a.id + " name=" + a.name + " level=" + a.level + " gold=" + a.gold + " dina=" + a.dina + " friends=" + a.friends.size());
	}

	private void register(Session session, String account, String password) {
		if (account.length() == 0 || password.length() == 0) {
			session.answer(REGISTER, 1, "Vui lòng nhập đầy đủ thông tin");
		} else if (accounts.containsKey(account)) {
			session.answer(REGISTER, 1, "Tài khoản " + account + " đã tồn tại");
		} else {
			// A new player's farm starts without a pet; the seeded accounts keep their bird.
			GardenService.get().farmOf(addAccount(account, password, START_GOLD, START_DINA).id).stock.birds.clear();
			session.answer(REGISTER, 0, "Đăng ký thành công tài khoản " + account);
		}
	}

	private void befriend(Session session, Account other) {
		Account me = session.account;
		if (other == null) {
			session.message("Không tìm thấy người chơi");
		} else if (other == me) {
			session.message("Không thể kết bạn với chính mình");
		} else if (me.friends.contains(other.id)) {
			session.message(other.name + " đã là bạn của bạn");
		} else {
			// The stand-in makes the friendship at once, on both sides.
			me.friends.add(other.id);
			other.friends.add(me.id);
			session.message("Đã kết bạn với " + other.name);
		}
	}

	/**
	 * Players whose name contains the text, or for couples those of them who are married, each
	 * with the partner.
	 */
	private void search(Session session, String text, boolean couples) throws IOException {
		String key = text.toLowerCase();
		List<Account> found = new ArrayList<Account>();
		for (Account a : accounts.values()) {
			if (a != session.account && a.name.toLowerCase().indexOf(key) >= 0 && (!couples || byId(a.partnerId) != null)) {
				found.add(a);
			}
		}
		Frame f = new Frame().z(couples).s(found.size());
		for (Account a : found) {
			writePlayerRow(f, a, couples);
		}
		session.send(SEARCH_RESULT, f, "SEARCH_RESULT " + found.size() + (couples ? " couples" : " players"));
	}

	/** A row of the player lists: the player's friend record, for couples the partner's after it. */
	void writePlayerRow(Frame f, Account a, boolean couples) throws IOException {
		f.friend(a);
		if (couples) {
			f.friend(byId(a.partnerId));
		}
	}

	private static void closeQuietly(ServerSocket s) {
		try {
			s.close();
		} catch (IOException e) {
		}
	}

	static void log(String line) {
		System.out.println("[stand-in] " + line);
	}
}
