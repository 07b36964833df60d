/*
 * Part of the stand-in game server: a plain, in-memory stand-in for trying the client locally.
 * It is not a rebuild of the real game server.
 */
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shop, SMS top-up, quests, pets and the special units. The shop's catalog is a fixed list of
 * tabs; what is bought goes into the player's stock on the farm (GardenService), avatars and
 * units are kept here. The top-up items are not sold: buying one answers with the SMS the phone
 * is to send (SMS), and nothing credits Gold or Dina for it. Quests are a fixed chain and a daily
 * list; their tasks count the player's purchases and feedings here. Experience from quest rewards
 * raises the level (LEVEL_UP).
 */
public final class ShopService implements Service {
	// Requests (game.Navigator).
	static final int MONSTER_ITEM = 128;
	static final int FEED_PET = 129;
	static final int BUY = 131;
	static final int BUY_DIRECT = 132;
	static final int DAILY_QUESTS = 157;
	static final int QUESTS = 158;
	static final int CLAIM_REWARD = 159;
	static final int CONFIRM_REWARD = 160;
	static final int OPTIONS = 164;

	// Answers (game.MessageHandler); FEED_PET and MONSTER_ITEM answer with their own type.
	static final int LEVEL_UP = 63;
	static final int SMS = 72;
	static final int TRADE = 75;
	static final int QUESTS_WINDOW = 77;
	static final int SHOP_ITEMS = 82;
	static final int RESULT = 84;

	/** Catalog kinds, as game.GameData.KIND_*; 8 birds and pets, 9 units. */
	static final int SEED = 2, TREE = 3, ROCK = 4, FENCE = 5, TOOL = 6, AVATAR = 7, ANIMAL = 8, UNIT = 9;
	/** Item classes of the SHOP_ITEMS answer. */
	static final int PLAIN = 0, C_UNIT = 1, C_BUILDING = 2, C_GIFT = 3, C_REWARD = 4;
	static final int TABS = 7;
	/** The number the top-up messages go to, and their keyword. */
	public static final String SMS_NUMBER = "8077";
	static final String SMS_KEYWORD = "NAP";
	/** Experience per level: level n needs n * EXP_PER_LEVEL more. */
	static final int EXP_PER_LEVEL = 100;
	/** A fed pet is hungry again after this many milliseconds. */
	static final long MEAL_MS = 4 * 60 * 60 * 1000L;

	/** A catalog item. */
	public static final class Item {
		final int tab, type, kind, id, gold, dina, extra;
		final String caption, frame;

		Item(int tab, int type, int kind, int id, String caption, int gold, int dina, String frame, int extra) {
			this.tab = tab;
			this.type = type;
			this.kind = kind;
			this.id = id;
			this.caption = caption;
			this.gold = gold;
			this.dina = dina;
			this.frame = frame;
			this.extra = extra;
		}

		/** Sold only by SMS: no Gold and no Dina price. */
		boolean topUp() {
			return gold <= 0 && dina <= 0;
		}
	}

	static final List<Item> CATALOG = new ArrayList<Item>();

	private static void item(int tab, int type, int kind, int id, String caption, int gold, int dina, int extra) {
		CATALOG.add(new Item(tab, type, kind, id, caption, gold, dina, (tab + 1) + "," + (CATALOG.size() % 8) * 32 + ",0,32,32", extra));
		if (!Garden.NAMES.containsKey(id)) {
			Garden.NAMES.put(id, caption);
		}
	}

	static {
		item(0, PLAIN, SEED, 1, "Hoa hồng", 10, 0, 0);
		item(0, PLAIN, SEED, 2, "Hoa cúc", 25, 0, 0);
		item(0, PLAIN, SEED, 3, "Hoa lan", 0, 2, 0);
		item(1, PLAIN, TREE, 20, "Cây táo", 80, 0, 0);
		item(1, PLAIN, TREE, 21, "Cây cam", 150, 1, 0);
		item(2, PLAIN, TOOL, 30, "Chậu đất", 40, 0, 0);
		item(2, PLAIN, TOOL, 31, "Chậu sứ", 0, 1, 0);
		item(2, C_UNIT, UNIT, 67, "Quái vật lửa", 300, 3, 0);
		item(2, C_UNIT, UNIT, 68, "Quái vật băng", 0, 5, 1);
		item(3, PLAIN, ANIMAL, 50, "Chim sâu", 200, 0, 0);
		item(3, PLAIN, ANIMAL, 51, "Chim sẻ", 300, 0, 0);
		item(3, PLAIN, ANIMAL, 160, "Chó con", 500, 0, 0);
		item(3, PLAIN, ANIMAL, 161, "Mèo con", 0, 4, 0);
		item(4, PLAIN, FENCE, 40, "Hàng rào", 60, 0, 0);
		item(4, PLAIN, ROCK, 41, "Hòn đá", 30, 0, 0);
		item(4, C_BUILDING, FENCE, 140, "Nhà kính", 800, 0, 5);
		item(4, C_GIFT, ROCK, 141, "Bó hoa tặng", 0, 2, 0);
		item(4, C_REWARD, ROCK, 142, "Cúp vàng", 2000, 0, 0);
		item(4, C_UNIT, UNIT, -99, "Tầng mây", 500, 5, 2);
		item(5, PLAIN, UNIT, 170, "1000 Gold", 0, 0, 0);
		item(5, PLAIN, UNIT, 171, "10 Dina", 0, 0, 0);
		item(6, PLAIN, AVATAR, 101, "Nón lá", 150, 0, 0);
		item(6, PLAIN, AVATAR, 102, "Áo dài", 0, 3, 0);
	}

	/** A quest: its tasks (text, what they count, goal), its price to take and its rewards. */
	static final class Quest {
		final String title;
		final String[] tasks;
		final String[] counts;
		final int[] goals;
		final int takeGold, takeDina, finishDina, gold, dina, exp;
		/** Reward items {kind, id, amount}. */
		final int[][] items;

		Quest(String title, String[] tasks, String[] counts, int[] goals, int takeGold, int takeDina, int finishDina, int gold, int dina,
				int exp, int[][] items) {
			this.title = title;
			this.tasks = tasks;
			this.counts = counts;
			this.goals = goals;
			this.takeGold = takeGold;
			this.takeDina = takeDina;
			this.finishDina = finishDina;
			this.gold = gold;
			this.dina = dina;
			this.exp = exp;
			this.items = items;
		}
	}

	static final Quest[] QUESTS_CHAIN = {
			new Quest("Nhà vườn mới", new String[] { "Mua 2 món ở cửa hàng", "Cho vật nuôi ăn 1 lần" }, new String[] { "buy", "feed" },
					new int[] { 2, 1 }, 0, 0, 2, 200, 1, 100, new int[][] { { SEED, 2, 3 } }),
			new Quest("Người buôn hoa", new String[] { "Mua 5 món ở cửa hàng" }, new String[] { "buy" }, new int[] { 5 }, 100, 0, 3, 300,
					0, 150, new int[][] { { TREE, 21, 1 } }),
			new Quest("Chủ trại", new String[] { "Cho vật nuôi ăn 3 lần" }, new String[] { "feed" }, new int[] { 3 }, 0, 5, 4, 500, 2, 300,
					new int[0][]) };

	static final Quest DAILY = new Quest("Nhiệm vụ mỗi ngày", new String[] { "Mua 1 món ở cửa hàng", "Cho vật nuôi ăn 1 lần" },
			new String[] { "buy", "feed" }, new int[] { 1, 1 }, 0, 0, 1, 100, 0, 50, new int[0][]);

	/** One player's state here. */
	static final class Player {
		int exp;
		int hearts;
		final Set<Integer> avatars = new HashSet<Integer>();
		final Map<Integer, Integer> units = new HashMap<Integer, Integer>();
		/** When each pet was last fed. */
		final Map<Integer, Long> fed = new HashMap<Integer, Long>();
		int quest;
		boolean taken;
		/** Counts of the running quest, and of today's daily list. */
		final Map<String, Integer> counts = new HashMap<String, Integer>();
		final Map<String, Integer> dailyCounts = new HashMap<String, Integer>();
		long day = -1;
		boolean dailyDone;
		/** The quest window last sent: true the daily list. */
		boolean daily;
	}

	private static ShopService instance;
	private final GameServer server;
	private final Map<Integer, Player> players = new HashMap<Integer, Player>();

	ShopService(GameServer server) {
		this.server = server;
		instance = this;
	}

	/** The service of the running stand-in. */
	public static ShopService get() {
		return instance;
	}

	synchronized Player player(int id) {
		Player p = players.get(id);
		if (p == null) {
			p = new Player();
			players.put(id, p);
		}
		long today = System.currentTimeMillis() / (24 * 60 * 60 * 1000L);
		if (p.day != today) {
			p.day = today;
			p.dailyCounts.clear();
			p.dailyDone = false;
		}
		return p;
	}

	/** Units of that id the account holds. */
	public synchronized int units(int accountId, int unitId) {
		Integer n = player(accountId).units.get(unitId);
		return n == null ? 0 : n;
	}

	/** Whether the account holds that avatar. */
	public synchronized boolean hasAvatar(int accountId, int avatarId) {
		return player(accountId).avatars.contains(avatarId);
	}

	/**
	 * Hearts of the account (the love garden's currency); the love garden credits them on each
	 * visit of a partner (PromoService).
	 */
	public synchronized int hearts(int accountId) {
		return player(accountId).hearts;
	}

	public synchronized void addHearts(int accountId, int n) {
		player(accountId).hearts += n;
	}

	/** Experience of the account towards its next level. */
	public synchronized int exp(int accountId) {
		return player(accountId).exp;
	}

	/** Whether a pet of the account can eat now: never fed, or fed MEAL_MS ago. */
	public synchronized boolean hungry(int accountId, int petId) {
		Long at = player(accountId).fed.get(petId);
		return at == null || System.currentTimeMillis() - at >= MEAL_MS;
	}

	// Events of the stand-in, for the console, another service (the hatchery) or a test to call;
	// each sends a RESULT notice whose OK applies the values on the client.

	/** Exchanges gold Gold of the account for dina Dina; false when it has too little Gold. */
	public boolean exchange(int accountId, int gold, int dina) throws IOException {
		Account a = server.byId(accountId);
		synchronized (server) {
			if (a == null || a.gold < gold) {
				return false;
			}
			a.gold -= gold;
			a.dina += dina;
		}
		result(a, new GameServer.Frame().b(0).utf("Bạn đã đổi " + gold + " Gold lấy " + dina + " Dina").i(a.gold).i(a.dina),
				"swap gold=" + a.gold + " dina=" + a.dina);
		return true;
	}

	/** A hatched or crafted item, called name, for the account's inventory, from hatchery slot slot. */
	public void hatched(int accountId, int slot, int itemId, String name, int level, int star, int count) throws IOException {
		result(server.byId(accountId), new GameServer.Frame().b(1).utf("Chúc mừng! Bạn nhận được " + name).i(slot).i(itemId)
				.s(level).s(star).s(count), "hatch result " + itemId + " from slot " + slot);
	}

	/** Points the account's farm at plot with a notice. */
	public void pointAt(int accountId, int plot, String text) throws IOException {
		result(server.byId(accountId), new GameServer.Frame().b(2).utf(text).i(plot), "plot " + plot + ": " + text);
	}

	private static void result(Account a, GameServer.Frame f, String description) {
		if (a != null && a.session != null) {
			a.session.send(RESULT, f, "RESULT " + description);
		}
	}

	static Item find(int kind, int id) {
		for (Item i : CATALOG) {
			if (i.kind == kind && i.id == id) {
				return i;
			}
		}
		return null;
	}

	public boolean handle(GameServer server, GameServer.Session session, int type, DataInputStream in) throws IOException {
		switch (type) {
			case OPTIONS: {
				boolean main = in.readBoolean();
				int tab = in.readInt();
				GameServer.log("<- OPTIONS board=" + (main ? 0 : 3) + " tab=" + tab);
				sendTab(session, ((tab % TABS) + TABS) % TABS);
				return true;
			}
			case BUY:
			case BUY_DIRECT: {
				boolean main = type == BUY_DIRECT || in.readBoolean();
				int kind = in.readByte();
				int id = in.readInt();
				int amount = in.readInt();
				int currency = in.readInt();
				GameServer.log("<- " + (type == BUY ? "BUY" : "BUY_DIRECT") + " board=" + (type == BUY_DIRECT ? "direct" : main ? "0" : "3")
						+ " kind=" + kind + " id=" + id + " amount=" + amount + " currency=" + currency);
				if (session.loggedIn()) {
					buy(session, type == BUY && !main, kind, id, amount, currency);
				}
				return true;
			}
			case FEED_PET: {
				int id = in.readInt();
				GameServer.log("<- FEED_PET " + id);
				if (session.loggedIn()) {
					feed(session, id);
				}
				return true;
			}
			case MONSTER_ITEM: {
				int target = in.readInt();
				int unit = in.readInt();
				int onPot = in.readShort();
				GameServer.log("<- MONSTER_ITEM target=" + target + " unit=" + unit + " onPot=" + onPot);
				if (session.loggedIn()) {
					useUnit(session, target, unit, onPot != 0);
				}
				return true;
			}
			case QUESTS:
			case DAILY_QUESTS:
				GameServer.log("<- " + (type == QUESTS ? "QUESTS" : "DAILY_QUESTS"));
				if (session.loggedIn()) {
					player(session.account.id).daily = type == DAILY_QUESTS;
					sendQuests(session);
				}
				return true;
			case CLAIM_REWARD:
				GameServer.log("<- CLAIM_REWARD");
				if (session.loggedIn()) {
					claim(session);
				}
				return true;
			case CONFIRM_REWARD:
				GameServer.log("<- CONFIRM_REWARD");
				if (session.loggedIn()) {
					finish(session);
				}
				return true;
			default:
				return false;
		}
	}

	private void sendTab(GameServer.Session session, int tab) throws IOException {
		List<Item> items = new ArrayList<Item>();
		for (Item i : CATALOG) {
			if (i.tab == tab) {
				items.add(i);
			}
		}
		GameServer.Frame f = new GameServer.Frame().b(tab).s(items.size());
		for (Item i : items) {
			f.b(i.type).b(i.kind).i(i.id).utf(i.caption).i(i.gold).i(i.dina).utf(i.frame);
			if (i.type == C_UNIT) {
				f.b(i.extra);
			} else if (i.type == C_BUILDING) {
				f.s(i.extra);
			}
		}
		session.send(SHOP_ITEMS, f, "SHOP_ITEMS tab " + tab + ", " + items.size() + " items");
	}

	/**
	 * A purchase: the price is the item's Gold (currency 0) or Dina (1) price times the amount;
	 * on the love garden (loveGarden) a unit's Gold price is paid in hearts. The item goes to the
	 * buyer's stock, and the TRADE answer carries the new balance and the item.
	 */
	private void buy(GameServer.Session session, boolean loveGarden, int kind, int id, int amount, int currency) throws IOException {
		Account a = session.account;
		Player p = player(a.id);
		Item item = find(kind, id);
		if (item == null) {
			session.message("Cửa hàng không có vật phẩm này");
			return;
		}
		if (amount < 1) {
			session.message("Số lượng mua phải lớn hơn 0");
			return;
		}
		if (item.topUp()) {
			// Only the message is prepared here; the phone sends it, and it credits nothing.
			String text = SMS_KEYWORD + " " + (item.id == 170 ? "GOLD" : "DINA") + " " + a.account;
			session.send(SMS, new GameServer.Frame().utf(text).utf(SMS_NUMBER), "SMS \"" + text + "\" to " + SMS_NUMBER);
			return;
		}
		if (item.kind == AVATAR && p.avatars.contains(item.id)) {
			session.message("Bạn đã mua avatar này rồi!");
			return;
		}
		if (item.type == C_BUILDING && a.level < item.extra) {
			session.message("Bạn chưa đủ cấp độ để mua " + item.caption);
			return;
		}
		if (item.type == C_GIFT || item.type == C_REWARD || item.kind == AVATAR || item.kind == ANIMAL) {
			amount = 1;
		}
		boolean hearts = loveGarden && item.type == C_UNIT && currency == 0;
		int unit = currency == 0 ? item.gold : item.dina;
		String money = hearts ? "Tim" : currency == 0 ? "Gold" : "Dina";
		if (unit <= 0 || currency < 0 || currency > 1) {
			session.message(item.caption + " không bán bằng " + money);
			return;
		}
		int price = unit * amount;
		int have = hearts ? p.hearts : currency == 0 ? a.gold : a.dina;
		if (have < price) {
			session.message("Bạn không đủ " + money + " để mua " + item.caption);
			return;
		}
		if (hearts) {
			p.hearts -= price;
		} else if (currency == 0) {
			a.gold -= price;
		} else {
			a.dina -= price;
		}
		deliver(a, item.kind, item.id, amount, loveGarden);
		count(p, "buy", amount);
		int index = currency == 1 ? 1 : 0;
		session.send(TRADE, new GameServer.Frame().b(index).i(index == 0 ? a.gold : a.dina).b(amount).s(item.kind).s(item.id),
				"TRADE " + amount + " x " + item.caption + " for " + price + " " + money + ", gold=" + a.gold + " dina=" + a.dina);
	}

	/** Puts bought or won items where they are kept: the farm's stock, or here. */
	private void deliver(Account a, int kind, int id, int amount, boolean loveGarden) {
		Player p = player(a.id);
		if (kind == AVATAR) {
			p.avatars.add(id);
		} else if (kind == UNIT) {
			Integer n = p.units.get(id);
			p.units.put(id, (n == null ? 0 : n) + amount);
		} else if (GardenService.get() != null) {
			Garden.Stock stock = GardenService.get().farmOf(a.id).stock;
			if (kind == ANIMAL) {
				if (!stock.birds.contains(id)) {
					stock.birds.add(id);
				}
			} else {
				stock.add(kind, id, amount);
			}
		}
	}

	private void feed(GameServer.Session session, int petId) throws IOException {
		Account a = session.account;
		Player p = player(a.id);
		if (GardenService.get() == null || !GardenService.get().farmOf(a.id).stock.birds.contains(petId)) {
			session.message("Bạn không có vật nuôi này");
		} else if (!hungry(a.id, petId)) {
			session.message("Vật nuôi đã no!");
		} else {
			p.fed.put(petId, System.currentTimeMillis());
			count(p, "feed", 1);
			String text = "Bạn đã cho " + Garden.name(petId) + " ăn";
			session.send(FEED_PET, new GameServer.Frame().i(petId).z(false).utf(text), "FEED_PET " + petId + " fed");
		}
	}

	/**
	 * A special unit used on a garden (the owner's id) or on a pot of the guard garden (its slot),
	 * which it strengthens one level: one of them is used up.
	 */
	private void useUnit(GameServer.Session session, int target, int unitId, boolean onPot) throws IOException {
		Account a = session.account;
		Player p = player(a.id);
		Integer n = p.units.get(unitId);
		Item item = find(UNIT, unitId);
		if (n == null || n <= 0 || item == null) {
			session.message("Bạn không có vật phẩm này");
			return;
		}
		BattleService.Pot[] pots = server.service(BattleService.class).player(a).slots;
		if (onPot && pots[target] == null) {
			session.message("Không có chậu ở chỗ này");
			return;
		}
		p.units.put(unitId, n - 1);
		GameServer.Frame f = new GameServer.Frame().i(unitId).s(n - 1).s(onPot ? target : -1);
		if (onPot) {
			pots[target].level++;
			f.i(pots[target].kind).i(pots[target].count).i(pots[target].quality);
		} else {
			Account owner = server.byId(target);
			f.utf("Bạn đã dùng " + item.caption + " cho " + (owner == null || owner == a ? "vườn của bạn" : "vườn của " + owner.name));
		}
		session.send(MONSTER_ITEM, f, "MONSTER_ITEM " + unitId + " left " + (n - 1) + (onPot ? ", pot " + target + " now level " + pots[target].level : ""));
	}

	private void count(Player p, String what, int n) {
		Quest q = p.quest < QUESTS_CHAIN.length ? QUESTS_CHAIN[p.quest] : null;
		if (q != null && p.taken) {
			add(p.counts, what, n);
		}
		add(p.dailyCounts, what, n);
	}

	private static void add(Map<String, Integer> counts, String what, int n) {
		Integer c = counts.get(what);
		counts.put(what, (c == null ? 0 : c) + n);
	}

	private static boolean done(Quest q, Map<String, Integer> counts) {
		for (int i = 0; i < q.tasks.length; i++) {
			if (progress(q, counts, i) < q.goals[i]) {
				return false;
			}
		}
		return true;
	}

	private static int progress(Quest q, Map<String, Integer> counts, int task) {
		Integer c = counts.get(q.counts[task]);
		return Math.min(c == null ? 0 : c, q.goals[task]);
	}

	/**
	 * The quest window: the running quest (or the next one to take), or today's daily list. The
	 * left key takes a quest for its price, or claims a done one for free; the right key finishes
	 * a taken one for Dina.
	 */
	private void sendQuests(GameServer.Session session) throws IOException {
		Player p = player(session.account.id);
		Quest q;
		Map<String, Integer> counts;
		boolean claimable;
		int claimGold = 0, claimDina = 0, finish = 0;
		String title;
		if (p.daily) {
			q = DAILY;
			counts = p.dailyCounts;
			title = q.title;
			claimable = !p.dailyDone && done(q, counts);
			finish = p.dailyDone || claimable ? 0 : q.finishDina;
		} else if (p.quest < QUESTS_CHAIN.length) {
			q = QUESTS_CHAIN[p.quest];
			counts = p.taken ? p.counts : new HashMap<String, Integer>();
			title = "Nhiệm vụ: " + q.title;
			if (!p.taken) {
				claimable = true;
				claimGold = q.takeGold;
				claimDina = q.takeDina;
			} else {
				claimable = done(q, counts);
				finish = claimable ? 0 : q.finishDina;
			}
		} else {
			GameServer.Frame f = new GameServer.Frame().utf("Nhiệm vụ").s(1).utf("Bạn đã hoàn thành mọi nhiệm vụ").i(1).i(1).s(0).i(0).i(0).i(0)
					.z(false).i(0).i(0).i(0);
			session.send(QUESTS_WINDOW, f, "QUESTS all done");
			return;
		}
		GameServer.Frame f = new GameServer.Frame().utf(title).s(q.tasks.length);
		for (int i = 0; i < q.tasks.length; i++) {
			f.utf(q.tasks[i]).i(progress(q, counts, i)).i(q.goals[i]);
		}
		f.s(q.items.length);
		for (int[] r : q.items) {
			f.b(r[0]).i(r[1]).i(r[2]);
		}
		f.i(q.gold).i(q.dina).i(q.exp).z(claimable).i(claimGold).i(claimDina).i(finish);
		session.send(QUESTS_WINDOW, f, "QUESTS \"" + title + "\" claimable=" + claimable + " take=" + claimGold + "G/" + claimDina + "D finish="
				+ finish + "D");
	}

	/**
	 * The left key: takes the offered quest, paying its Gold price, or else its Dina price; or
	 * claims the rewards of a done one. The window comes again before the rewards, since it closes
	 * the dialog on show and the level-up notice must stay for its OK.
	 */
	private void claim(GameServer.Session session) throws IOException {
		Account a = session.account;
		Player p = player(a.id);
		Quest won = null;
		if (p.daily) {
			if (p.dailyDone || !done(DAILY, p.dailyCounts)) {
				session.message(p.dailyDone ? "Bạn đã nhận thưởng hôm nay" : "Nhiệm vụ chưa hoàn thành");
				return;
			}
			p.dailyDone = true;
			won = DAILY;
		} else if (p.quest >= QUESTS_CHAIN.length) {
			session.message("Bạn đã hoàn thành mọi nhiệm vụ");
			return;
		} else if (!p.taken) {
			Quest q = QUESTS_CHAIN[p.quest];
			if (q.takeGold > 0 && a.gold >= q.takeGold) {
				a.gold -= q.takeGold;
			} else if (q.takeDina > 0 && a.dina >= q.takeDina) {
				a.dina -= q.takeDina;
			} else if (q.takeGold > 0 || q.takeDina > 0) {
				session.message("Bạn không đủ tiền");
				return;
			}
			p.taken = true;
			p.counts.clear();
			session.sendBalance();
		} else if (done(QUESTS_CHAIN[p.quest], p.counts)) {
			won = next(p);
		} else {
			session.message("Nhiệm vụ chưa hoàn thành");
			return;
		}
		sendQuests(session);
		if (won != null) {
			reward(session, won);
		}
	}

	/** The right key: the system finishes the taken quest for its Dina price. */
	private void finish(GameServer.Session session) throws IOException {
		Account a = session.account;
		Player p = player(a.id);
		Quest q = p.daily ? DAILY : p.quest < QUESTS_CHAIN.length && p.taken ? QUESTS_CHAIN[p.quest] : null;
		if (q == null || (p.daily && p.dailyDone)) {
			session.message("Không có nhiệm vụ để hoàn thành");
			return;
		}
		if (a.dina < q.finishDina) {
			session.message("Bạn không đủ tiền");
			return;
		}
		a.dina -= q.finishDina;
		if (p.daily) {
			p.dailyDone = true;
		} else {
			next(p);
		}
		session.message("Bạn đã hoàn thành nhiệm vụ " + q.title);
		reward(session, q);
	}

	/** The running quest, which is over: the chain moves on. */
	private static Quest next(Player p) {
		Quest q = QUESTS_CHAIN[p.quest];
		p.quest++;
		p.taken = false;
		p.counts.clear();
		return q;
	}

	/** Gold, Dina, items and experience of a quest; enough experience raises the level. */
	private void reward(GameServer.Session session, Quest q) throws IOException {
		Account a = session.account;
		Player p = player(a.id);
		a.gold += q.gold;
		a.dina += q.dina;
		for (int[] r : q.items) {
			deliver(a, r[0], r[1], r[2], false);
			session.send(TRADE, new GameServer.Frame().b(0).i(a.gold).b(r[2]).s(r[0]).s(r[1]), "TRADE reward " + r[2] + " x " + r[1]);
		}
		session.sendBalance();
		p.exp += q.exp;
		int level = a.level;
		while (p.exp >= a.level * EXP_PER_LEVEL) {
			p.exp -= a.level * EXP_PER_LEVEL;
			a.level++;
		}
		if (a.level > level) {
			session.send(LEVEL_UP, new GameServer.Frame().s(a.gold).s(a.dina).i(a.level), "LEVEL_UP " + a.level);
		}
	}
}
