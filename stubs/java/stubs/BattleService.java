/*
 * Part of the stand-in game server: a plain, in-memory stand-in for trying the client locally.
 * It is not a rebuild of the real game server.
 */
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's hatchery animals, guard gardens and battles. The hatchery is sent as a garden
 * of board 2: the own one after HATCHERY, HATCHERY_ITEMS (the animals' catalog values, UNITS)
 * and HATCHERY_PAGE; another player's for VIEW_FRIEND (the invade list's "Xem"). An egg hatches
 * HATCH_MS after it was laid: the next own hatchery shows it hatched, followed by a hatch result
 * for it (ShopService.hatched). VISIT_GARDEN, leaving a battle, and ATTACKED_GARDEN, the farm row
 * while the garden is marked attacked, send the own farm.
 * <p>
 * A guard garden has 16 slots; slot i stands in lane i % 4, as the client lays it out. A battle
 * is worked out here when the attack arrives, lane by lane in rounds: every living attacker hits
 * the front defender of its lane, every living defender hits the front attacker of its own
 * element. Whoever runs out of health is marked killed. The attack wins when a lane is broken
 * through; the attacker then takes a tenth of the victim's Gold (a seed from one without Gold:
 * the item reward, kind, id and count). Killed pots are gone from the
 * victim's guard garden, killed animals from the attacker's hatchery, and the victim's garden is
 * marked attacked (pushed at once when online, else at the next login).
 */
public final class BattleService implements Service {
	// Requests (game.Navigator).
	static final int ATTACKED_GARDEN = 107;
	static final int HATCHERY = 108;
	static final int HATCHERY_ITEMS = 109;
	static final int HATCHERY_PAGE = 110;
	static final int GUARD_GARDEN = 112;
	static final int VISIT_GARDEN = 114;
	static final int VIEW_FRIEND = 117;
	static final int ATTACK = 127;
	static final int GUARD_MOVE = 175;
	static final int GUARD_PLACE = 176;
	static final int GUARD_STORE = 177;
	static final int GUARD_DESTROY = 178;

	// Answers (game.MessageHandler).
	static final int BATTLE_START = 68;
	static final int BATTLE_MARKS = 69;
	static final int BATTLE_RESULT = 70;
	static final int ATTACKED = 71;
	static final int GUARD_GARDEN_ANSWER = 73;
	static final int GUARD_RESULT = 74;
	static final int UNITS = 83;

	public static final int SLOTS = 16;
	public static final int LANES = 4;
	/** Animals grow up to fight at this level; at most this many of a kind go in one slot. */
	public static final int TROOP_LEVEL = 5;
	public static final int TROOP_MAX = 15;
	/** An egg hatches this long after it was laid. */
	public static final long HATCH_MS = 10 * 60 * 1000L;

	/** A hatchery animal: kind id, level and its battle values (element, health, damage). */
	public static final class Animal {
		public final int id;
		public int level;
		public final String name;
		public final int element;
		/** When its egg hatches (System.currentTimeMillis); 0 once hatched. */
		public long hatchAt;

		public Animal(int id, int level, String name, int element) {
			this.id = id;
			this.level = level;
			this.name = name;
			this.element = element;
		}

		public int health() {
			return 10 * level;
		}

		public int damage() {
			return 2 * level;
		}
	}

	/** A guard pot: the guarding unit, the pot id, its title, element, level, count, quality. */
	public static final class Pot {
		public final int unit;
		public final int id;
		public final String title;
		public final int kind;
		public int level;
		public final int count;
		public final int quality;

		Pot(int unit, int id, String title, int kind, int level, int count, int quality) {
			this.unit = unit;
			this.id = id;
			this.title = title;
			this.kind = kind;
			this.level = level;
			this.count = count;
			this.quality = quality;
		}

		public int health() {
			return 15 * level + 5 * quality;
		}

		public int power() {
			return 3 * level * count;
		}
	}

	/** One player's state in this area. */
	public static final class Player {
		public final List<Animal> animals = new ArrayList<Animal>();
		public final Pot[] slots = new Pot[SLOTS];
		public final List<Pot> warehouse = new ArrayList<Pot>();
	}

	private final GameServer server;
	private final Map<Integer, Player> players = new HashMap<Integer, Player>();
	/**
	 * A victim seated at a lobby table is called away; its defending battle waits here (the
	 * attackers' kinds, start, marks, result).
	 */
	private final Map<Integer, GameServer.Frame[]> defences = new HashMap<Integer, GameServer.Frame[]>();
	private int nextPotId = 1;

	BattleService(GameServer server) {
		this.server = server;
	}

	/**
	 * The player's state, made on first use. The seeded accounts start with animals and pots:
	 * demo with grown animals and an egg, lan with a guarded garden; any other account with
	 * nothing.
	 */
	public synchronized Player player(Account a) {
		Player p = players.get(a.id);
		if (p == null) {
			p = new Player();
			if (a.account.equals("demo")) {
				for (int i = 0; i < 3; i++) {
					p.animals.add(new Animal(80, 6, "Rồng Lửa", 0));
				}
				p.animals.add(new Animal(81, 5, "Sói Băng", 1));
				p.animals.add(new Animal(82, 2, "Gấu Đá", 2));
				p.animals.get(4).hatchAt = System.currentTimeMillis() + HATCH_MS;
				p.slots[0] = pot(90, "Chậu Xương Rồng", 0, 1, 1, 0);
				p.slots[4] = pot(91, "Chậu Hoa Băng", 1, 1, 1, 0);
				p.warehouse.add(pot(90, "Chậu Xương Rồng", 0, 2, 1, 1));
				p.warehouse.add(pot(92, "Chậu Đá", 2, 1, 2, 0));
			} else if (a.account.equals("lan")) {
				p.animals.add(new Animal(81, 7, "Sói Băng", 1));
				p.slots[0] = pot(90, "Chậu Xương Rồng", 0, 1, 1, 0);
				p.slots[2] = pot(91, "Chậu Hoa Băng", 1, 4, 2, 0);
				p.slots[5] = pot(92, "Chậu Đá", 2, 1, 1, 0);
				p.warehouse.add(pot(91, "Chậu Hoa Băng", 1, 1, 1, 0));
			}
			players.put(a.id, p);
		}
		return p;
	}

	private Pot pot(int unit, String title, int kind, int level, int count, int quality) {
		return new Pot(unit, nextPotId++, title, kind, level, count, quality);
	}

	public boolean handle(GameServer server, GameServer.Session session, int type, DataInputStream in) throws IOException {
		switch (type) {
			case HATCHERY:
				// Nothing to answer yet: the client asks for the items and the page next.
				GameServer.log("<- HATCHERY");
				return true;
			case HATCHERY_ITEMS:
				GameServer.log("<- HATCHERY_ITEMS");
				if (session.loggedIn()) {
					List<Animal> kinds = kinds(player(session.account).animals);
					session.send(UNITS, units(kinds), "UNITS " + kinds.size() + " kinds");
				}
				return true;
			case HATCHERY_PAGE: {
				int page = in.readInt();
				GameServer.log("<- HATCHERY_PAGE " + page);
				if (session.loggedIn()) {
					// Eggs whose time has come hatch: the page shows them hatched, their results follow.
					List<Animal> animals = player(session.account).animals;
					List<Animal> hatched = new ArrayList<Animal>();
					for (Animal a : animals) {
						if (a.hatchAt > 0 && a.hatchAt <= System.currentTimeMillis()) {
							a.hatchAt = 0;
							hatched.add(a);
						}
					}
					sendHatchery(session, session.account);
					for (Animal a : hatched) {
						ShopService.get().hatched(session.account.id, animals.indexOf(a), a.id, a.name, a.level, 0, 1);
					}
				}
				return true;
			}
			case VIEW_FRIEND: {
				// From the invade list: the hatchery of the player looked at.
				int id = in.readInt();
				GameServer.log("<- VIEW_FRIEND " + id);
				if (session.loggedIn()) {
					if (server.byId(id) == null) {
						session.message("Không tìm thấy người chơi");
					} else {
						sendHatchery(session, server.byId(id));
					}
				}
				return true;
			}
			case ATTACKED_GARDEN: {
				// Row 0 of the garden menu while the garden is marked attacked: the own farm from
				// the server again; the player has now seen the garden, so the mark goes.
				int id = in.readInt();
				GameServer.log("<- ATTACKED_GARDEN " + id);
				if (session.loggedIn()) {
					session.account.attacked = false;
					GardenService.get().sendFarm(session, session.account.id);
				}
				return true;
			}
			case VISIT_GARDEN: {
				// Leaving the battle: the own farm again, behind the garden menu.
				int id = in.readInt();
				GameServer.log("<- VISIT_GARDEN " + id);
				if (session.loggedIn()) {
					GardenService.get().sendFarm(session, id);
				}
				return true;
			}
			case ATTACK: {
				int targetId = in.readInt();
				int[][] troops = new int[LANES][2];
				StringBuffer line = new StringBuffer("<- ATTACK " + targetId);
				for (int i = 0; i < LANES; i++) {
					troops[i][0] = in.readInt();
					troops[i][1] = in.readInt();
					line.append(" ").append(troops[i][0]).append("x").append(troops[i][1]);
				}
				GameServer.log(line.toString());
				if (session.loggedIn()) {
					attack(session, server.byId(targetId), troops);
				}
				return true;
			}
			case GUARD_GARDEN: {
				int page = in.readByte();
				GameServer.log("<- GUARD_GARDEN page " + page);
				if (session.loggedIn()) {
					// Seeing the guard garden is seeing what the attack destroyed.
					session.account.attacked = false;
					sendGuardGarden(session);
				}
				return true;
			}
			case GUARD_MOVE:
			case GUARD_PLACE:
			case GUARD_STORE:
			case GUARD_DESTROY:
				arrange(session, type, in);
				return true;
			default:
				return false;
		}
	}

	// ---- hatchery

	/** One animal of each kind among these (null: none). */
	private static List<Animal> kinds(List<Animal> animals) {
		List<Animal> kinds = new ArrayList<Animal>();
		for (Animal a : animals) {
			boolean known = a == null;
			for (Animal k : kinds) {
				known |= a != null && k.id == a.id;
			}
			if (!known) {
				kinds.add(a);
			}
		}
		return kinds;
	}

	/** The catalog values of these kinds of animals (UNITS). */
	private static GameServer.Frame units(List<Animal> kinds) throws IOException {
		GameServer.Frame f = new GameServer.Frame().s(kinds.size());
		for (Animal a : kinds) {
			// The values of a kind are those of its fighting level.
			Animal unit = new Animal(a.id, TROOP_LEVEL, a.name, a.element);
			f.i(a.id).utf(a.name).i(a.element).i(unit.health()).i(unit.damage());
		}
		return f;
	}

	/**
	 * The hatchery of that player as a garden of board 2 (GardenService.sendGarden): one slot per
	 * animal (id, level, state 2 hatched or 1 egg), in rows of 6, all open.
	 */
	private void sendHatchery(GameServer.Session session, Account owner) throws IOException {
		List<Animal> animals = player(owner).animals;
		int rows = Math.max(1, (animals.size() + Garden.COLUMNS - 1) / Garden.COLUMNS);
		Garden g = new Garden(owner.id, rows, rows);
		for (int i = 0; i < animals.size(); i++) {
			Garden.Plot slot = g.plots.get(i);
			slot.id = animals.get(i).id;
			slot.level = animals.get(i).level;
			slot.hatchState = animals.get(i).hatchAt == 0 ? 2 : 1;
		}
		GardenService.get().sendGarden(session, g, 2);
	}

	// ---- guard garden

	/** S n, n x pot, then S m, m x pot of the warehouse. */
	private void sendGuardGarden(GameServer.Session session) throws IOException {
		Player p = player(session.account);
		GameServer.Frame f = new GameServer.Frame().s(SLOTS);
		int placed = 0;
		for (int i = 0; i < SLOTS; i++) {
			writePot(f, p.slots[i]);
			placed += p.slots[i] != null ? 1 : 0;
		}
		f.s(p.warehouse.size());
		for (Pot pot : p.warehouse) {
			writePot(f, pot);
		}
		session.send(GUARD_GARDEN_ANSWER, f, "GUARD_GARDEN " + placed + " pots placed, " + p.warehouse.size() + " stored");
	}

	/** A pot is S unit (-1: empty slot); then S potId, U title, I kind, I level, I count, I quality. */
	private static void writePot(GameServer.Frame f, Pot pot) throws IOException {
		if (pot == null) {
			f.s(-1);
			return;
		}
		f.s(pot.unit).s(pot.id).utf(pot.title).i(pot.kind).i(pot.level).i(pot.count).i(pot.quality);
	}

	/**
	 * A move, place or store that is allowed is answered GUARD_RESULT true; a destroy with the new
	 * arrangement. A refused one gets the arrangement as it is kept, then the reason.
	 */
	private void arrange(GameServer.Session session, int type, DataInputStream in) throws IOException {
		int a = in.readShort();
		int b = type == GUARD_MOVE || type == GUARD_PLACE ? in.readShort() : -1;
		String[] names = { "GUARD_MOVE", "GUARD_PLACE", "GUARD_STORE", "GUARD_DESTROY" };
		GameServer.log("<- " + names[type - GUARD_MOVE] + " " + a + (b >= 0 ? " " + b : ""));
		if (!session.loggedIn()) {
			return;
		}
		Player p = player(session.account);
		String refusal = null;
		switch (type) {
			case GUARD_MOVE:
				if (!inGarden(a) || p.slots[a] == null) {
					refusal = "Không có chậu để di chuyển";
				} else if (!inGarden(b) || p.slots[b] != null) {
					refusal = "Chỗ này đã có chậu";
				} else {
					p.slots[b] = p.slots[a];
					p.slots[a] = null;
				}
				break;
			case GUARD_PLACE:
				if (a < 0 || a >= p.warehouse.size()) {
					refusal = "Không có chậu này trong kho";
				} else if (!inGarden(b) || p.slots[b] != null) {
					refusal = "Chỗ này đã có chậu";
				} else {
					p.slots[b] = p.warehouse.remove(a);
				}
				break;
			default:
				if (!inGarden(a) || p.slots[a] == null) {
					refusal = "Không có chậu ở chỗ này";
				} else if (type == GUARD_STORE) {
					p.warehouse.add(p.slots[a]);
					p.slots[a] = null;
				} else {
					p.slots[a] = null;
				}
				break;
		}
		if (refusal != null) {
			sendGuardGarden(session);
			session.message(refusal);
		} else if (type == GUARD_DESTROY) {
			sendGuardGarden(session);
		} else {
			session.send(GUARD_RESULT, new GameServer.Frame().z(true), "GUARD_RESULT done");
		}
	}

	private static boolean inGarden(int slot) {
		return slot >= 0 && slot < SLOTS;
	}

	// ---- battle

	/**
	 * troops: per slot 1 to 4 {unit id, amount}. Each slot sends its amount of the attacker's
	 * grown animals of that kind, strongest first, into its lane.
	 */
	private void attack(GameServer.Session session, Account target, int[][] troops) throws IOException {
		Account me = session.account;
		if (target == null) {
			session.message("Không tìm thấy người chơi");
			return;
		}
		if (target == me) {
			session.message("Không thể xâm chiếm vườn của chính mình");
			return;
		}
		Player attacker = player(me);
		List<Animal> free = new ArrayList<Animal>();
		for (Animal a : attacker.animals) {
			if (a.level >= TROOP_LEVEL) {
				free.add(a);
			}
		}
		List<List<Animal>> lanes = new ArrayList<List<Animal>>();
		int depth = 0;
		for (int lane = 0; lane < LANES; lane++) {
			List<Animal> sent = new ArrayList<Animal>();
			int amount = troops[lane][1];
			if (amount < 0 || amount > TROOP_MAX) {
				session.message("Mỗi vị trí chỉ được tối đa " + TROOP_MAX + " con");
				return;
			}
			for (int n = 0; n < amount; n++) {
				Animal best = null;
				for (Animal a : free) {
					if (a.id == troops[lane][0] && (best == null || a.level > best.level)) {
						best = a;
					}
				}
				if (best == null) {
					session.message("Bạn không có đủ thú để xâm chiếm");
					return;
				}
				free.remove(best);
				sent.add(best);
			}
			lanes.add(sent);
			depth = Math.max(depth, sent.size());
		}
		if (depth == 0) {
			session.message("Hãy chọn số lượng và vị trí cho thú xâm chiếm");
			return;
		}
		Player victim = player(target);
		Animal[] enemies = new Animal[depth * LANES];
		for (int lane = 0; lane < LANES; lane++) {
			for (int row = 0; row < lanes.get(lane).size(); row++) {
				enemies[row * LANES + lane] = lanes.get(lane).get(row);
			}
		}
		GameServer.Frame start = battleStart(false, target, victim, enemies);
		GameServer.Frame defence = battleStart(true, me, victim, enemies);
		session.send(BATTLE_START, start, "BATTLE_START against " + target.name + ": " + count(victim.slots) + " defenders, " + count(enemies) + " attackers");

		boolean[] defenderKilled = new boolean[SLOTS];
		boolean[] enemyKilled = new boolean[enemies.length];
		boolean victory = false;
		for (int lane = 0; lane < LANES; lane++) {
			victory |= fight(lane, victim.slots, enemies, defenderKilled, enemyKilled);
		}
		GameServer.Frame marks = new GameServer.Frame().s(SLOTS);
		for (int i = 0; i < SLOTS; i++) {
			marks.s(defenderKilled[i] ? victim.slots[i].unit : -1);
		}
		marks.s(enemies.length);
		for (int i = 0; i < enemies.length; i++) {
			marks.s(enemyKilled[i] ? enemies[i].id : -1);
		}
		int lostPots = 0;
		int lostAnimals = 0;
		for (int i = 0; i < SLOTS; i++) {
			if (defenderKilled[i]) {
				victim.slots[i] = null;
				lostPots++;
			}
		}
		for (int i = 0; i < enemies.length; i++) {
			if (enemyKilled[i]) {
				attacker.animals.remove(enemies[i]);
				lostAnimals++;
			}
		}
		session.send(BATTLE_MARKS, marks, "BATTLE_MARKS " + lostPots + " defenders and " + lostAnimals + " attackers killed");

		GameServer.Frame result = new GameServer.Frame().z(victory);
		String text = "BATTLE_RESULT defeat";
		if (victory) {
			// A tenth of the victim's Gold; from a victim without Gold, one of its seeds.
			int reward = target.gold / 10;
			Garden.Stock loot = GardenService.get().farmOf(target.id).stock;
			if (reward == 0 && !loot.seeds.isEmpty()) {
				int seed = loot.seeds.keySet().iterator().next();
				loot.add(Garden.SEED, seed, -1);
				GardenService.get().farmOf(me.id).stock.add(Garden.SEED, seed, 1);
				result.i(Garden.SEED).i(seed).i(1);
				text = "BATTLE_RESULT victory, 1 " + Garden.name(seed);
			} else {
				target.gold -= reward;
				me.gold += reward;
				result.i(-1).i(reward);
				text = "BATTLE_RESULT victory, " + reward + " Gold";
			}
		}
		session.send(BATTLE_RESULT, result, text);

		target.attacked = true;
		LobbyService lobby = server.service(LobbyService.class);
		if (target.online() && lobby.tableOf(target) != null) {
			// A victim at a lobby table is called away, and watches its garden's defence once it
			// leaves the table for the map.
			defences.put(target.id, new GameServer.Frame[] { units(kinds(Arrays.asList(enemies))), defence, marks, new GameServer.Frame().z(!victory) });
			lobby.callAway(target, "Vườn của bạn đang bị tấn công!");
			target.session.sendBalance();
		} else if (target.online()) {
			target.session.send(ATTACKED, new GameServer.Frame().z(true), "ATTACKED to " + target.name);
			target.session.sendBalance();
		}
	}

	/**
	 * BATTLE_START: the defending flag, the opponent, the victim's pots as defenders and the
	 * attacking animals as enemies.
	 */
	private static GameServer.Frame battleStart(boolean defending, Account opponent, Player victim, Animal[] enemies) throws IOException {
		GameServer.Frame start = new GameServer.Frame().z(defending).i(opponent.id).utf(opponent.name).i(opponent.level).i(0).i(opponent.gold);
		start.s(SLOTS);
		for (int i = 0; i < SLOTS; i++) {
			Pot pot = victim.slots[i];
			if (pot == null) {
				start.s(-1);
			} else {
				start.s(pot.unit).s(pot.unit).i(pot.kind).i(pot.health()).i(pot.power());
			}
		}
		start.s(enemies.length);
		for (int i = 0; i < enemies.length; i++) {
			start.s(enemies[i] == null ? -1 : enemies[i].id);
		}
		return start;
	}

	/**
	 * Sends the defending battle waiting for this player, if any: it left its table for the map.
	 * The attackers' kinds come first, so the client knows their health and damage.
	 */
	synchronized void defend(GameServer.Session session) {
		GameServer.Frame[] frames = defences.remove(session.account.id);
		if (frames != null) {
			session.send(UNITS, frames[0], "UNITS of the attackers");
			session.send(BATTLE_START, frames[1], "BATTLE_START defending the garden of " + session.account.name);
			session.send(BATTLE_MARKS, frames[2], "BATTLE_MARKS");
			session.send(BATTLE_RESULT, frames[3], "BATTLE_RESULT for the defender");
		}
	}

	/**
	 * One lane in rounds. Attackers stand at rows lane, lane + 4, ... (front first); defenders at
	 * slots lane, lane + 4, ... (front last). Returns whether the attackers broke through.
	 */
	private static boolean fight(int lane, Pot[] slots, Animal[] enemies, boolean[] defenderKilled, boolean[] enemyKilled) {
		int[] defenderHealth = new int[SLOTS];
		int[] enemyHealth = new int[enemies.length];
		for (int i = lane; i < SLOTS; i += LANES) {
			defenderHealth[i] = slots[i] == null ? 0 : slots[i].health();
		}
		for (int i = lane; i < enemies.length; i += LANES) {
			enemyHealth[i] = enemies[i] == null ? 0 : enemies[i].health();
		}
		while (true) {
			int front = -1;
			for (int i = lane; i < SLOTS; i += LANES) {
				if (defenderHealth[i] > 0) {
					front = i;
				}
			}
			boolean attackers = false;
			for (int i = lane; i < enemies.length; i += LANES) {
				attackers |= enemyHealth[i] > 0;
			}
			if (!attackers) {
				return false;
			}
			if (front < 0) {
				return true;
			}
			// defenders shoot the first attacker of their element
			for (int d = lane; d < SLOTS; d += LANES) {
				if (defenderHealth[d] <= 0) {
					continue;
				}
				for (int e = lane; e < enemies.length; e += LANES) {
					if (enemyHealth[e] > 0 && enemies[e].element == slots[d].kind) {
						enemyHealth[e] -= slots[d].power();
						if (enemyHealth[e] <= 0) {
							enemyKilled[e] = true;
						}
						break;
					}
				}
			}
			for (int e = lane; e < enemies.length; e += LANES) {
				if (enemyHealth[e] > 0) {
					defenderHealth[front] -= enemies[e].damage();
				}
			}
			if (defenderHealth[front] <= 0) {
				defenderKilled[front] = true;
			}
		}
	}

	private static int count(Object[] slots) {
		int n = 0;
		for (int i = 0; i < slots.length; i++) {
			n += slots[i] != null ? 1 : 0;
		}
		return n;
	}
}
