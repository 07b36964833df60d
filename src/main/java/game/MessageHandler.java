package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

/**
 * Handles every server message: the farm and account types here, the lobby types 1 to 22 in
 * PacketHandler. An answer to one request has the request's type (Navigator); the others are
 * numbered from 60. Payload letters as in Navigator; the requests that bring an answer are in
 * brackets.
 *
 * 101  LOGIN            B status; 0: I id, U account, U name, S level, I gold, I dina, Z married,
 *                       Z attacked, S n, n x friend; else U refusal
 * 102  REGISTER         B status, U text (0: back to the login form)
 * 103  FORGOT_PASSWORD  B status, U text
 * 105  CHANGE_PASSWORD  B status, U text
 * 111  MARRIAGE         B status (0 married: the love garden opens), U text
 * 128  MONSTER_ITEM     I unitId, S left (0 drops it from GameData.units), S pot: -1 used on a
 *                       garden, U text; else the guard pot strengthened one level
 *                       (InventoryScreen.enhanceItem), I kind, I count, I quality
 * 129  FEED_PET         I petId, Z canFeed, U text
 * 139-148 (PLOT)        B board, I plot, plot, B stockKind (GameData.KIND_*, -1 none), I stockId,
 *                       S stockCount (new total), I goldGained (shown rising over the plot);
 *                       151-153 (water, harvest, collect all) get one such answer per plot,
 *                       then BALANCE
 * 149, 150 (SLOT)       B board, I slot, I id (-1 empty), U caption, then the stock decoration
 *                       that changed: I id (-1 none), U name, S count (new total)
 * 60   MESSAGE          U text (refusals and plain results of any request)
 * 61   GARDEN           I ownerId, U ownerName, B board, B openRows, B cloudFloors, S n, n x plot,
 *                       then on boards 0 and 3: S n, n x slot, and the stock: 4 x {S n, n x
 *                       {I id, U name, S count}} (seeds, trees, plot items, decorations), S n,
 *                       n x {I id, U name, Z canFeed} (birds and pets). Board 0 fills FarmScreen
 *                       and the own lists of GameData, 3 ChatScreen and the friend lists, 2
 *                       HelpScreen (no slots, no stock). Then shows BaseScreen.nextScreen: 0
 *                       FarmScreen, 2 HelpScreen, 3 ChatScreen, else GardenMenu (106, 107, 110,
 *                       113-118, 135, 167; 115 with the own id right after login)
 *                       plot (boards 0, 3): I id (-1 free cell), I itemId (what stands on it, -1
 *                       none), I plantId (-1 none), B action (-52 growing, -51 ripe, -50 ready
 *                       to collect, -49 withered), Z needsWater, I growth, I maxGrowth (seconds),
 *                       Z canShare, I pestId (-1 none); plot (board 2): I id, S level, B state;
 *                       slot: I id (-1 empty), U caption
 * 62   BALANCE          I gold, I dina (after a change of either)
 * 63   LEVEL_UP         S gold, S dina, I level (new balances and level; OK applies them)
 * 64   BANNER           U text
 * 65   CHAT             I fromId, U fromName, U text (another player's 125)
 * 66   FRIEND_LISTS     B mode (1 couples), S tabs, tabs x {U name, S n, n x row} (179)
 * 67   SEARCH_RESULT    B couples, S n, n x row (123, 124); a row is a friend, or two for couples
 * 68   BATTLE_START     Z gardenUnlocked (a won battle then brings no reward), I id, U name,
 *                       I level, I experience, I gold of the defender, S n, n x defender {S unit
 *                       (-1 empty slot); then S itemId, I kind, I health, I power}, S m, m x
 *                       S attacker unit (-1 none) (127)
 * 69   BATTLE_MARKS     S n, n x S (>= 0: that defender is killed), S m, m x S (>= 0: that
 *                       attacker is killed)
 * 70   BATTLE_RESULT    Z victory; a victory without gardenUnlocked then I rewardType: -1 Gold,
 *                       I gold; else a catalog kind, I itemId, I count (BattleScreen.readResult)
 * 71   ATTACKED         Z attacked (pushed when another player attacked the garden: AttackWarning)
 * 72   SMS              U content, U recipient: the phone sends it (131, 132 of a top-up item)
 * 73   GUARD_GARDEN     S n, n x pot, S m, m x pot (the warehouse); a pot is S unit (-1 empty
 *                       slot), then S potId, U title, I kind, I level, I count, I quality (112;
 *                       178 and refused 175-177 get it too, the arrangement as the server keeps it)
 * 74   GUARD_RESULT     Z done (175-177)
 * 75   TRADE            B index, I value, B kind, S itemKind, S itemId (131, 132, 137, quest
 *                       rewards): balance index (0 Gold, 1 Dina) is now value, and "kind" (the
 *                       amount) of itemKind itemId arrived (ScrollingBoard.applyTrade)
 * 76   ROW_UNLOCKED     I balance, I currency (0 Gold, else Dina): the new balance of the
 *                       currency paid; the notice, then the board with the new row (133, 134)
 * 77   QUESTS           U title, S n, n x {U text, I progress, I goal}, S n, n x reward {B kind,
 *                       I id, I quantity}, I gold, I dina, I exp, Z claimable, I claimGold,
 *                       I claimDina, I finishDina (157-160)
 * 78   WHEEL            B kind; 0 a new turn (168, 170): S spins, U text, 16 x tile; 1 a spin (169):
 *                       B target cell, B n, n x B cell where the ring slows, U text shown when it
 *                       stops; 2 end of the turn (170): U question, "Có" sends 170 with true
 * 79   LIST_DATA        B list; 5 forum (156): U address; 4 pending items (155): S n, n x tile;
 *                       else Z couples, S n, n x {friend (two for couples), I score}: 0 level
 *                       ranking (161 tab 0), 1 landlords (161 tab 1), 2 ranking (154), 3 the
 *                       wheel's winners (161 tab 200). A tile is B type (-2 Gold of value, -1
 *                       nothing, else a catalog kind), I id, I value, U caption, I quantity
 * 80   BUSY_DONE        - (144)
 * 81   OFFER            U text, B n, n x {B button, U label, S value}: a dialog whose buttons are
 *                       0 close, 1 open screen 1, 2 leave the table, 3/4 buy item value with
 *                       Gold/Dina (136), 5 move to slot value (138)
 * 82   SHOP_ITEMS       B tab, S n, n x item (164): Prefs shows the tab; an item is B class (0 plain,
 *                       1 Unit, 2 Building, 3 Gift, 4 Reward), B kind, I id, U caption, I gold,
 *                       I dina, U frame ("image,x,y,w,h"), then a Unit B state, a Building S level
 * 83   UNITS            S n, n x {I id, U name, I element, I health, I damage}: the catalog
 *                       values of the hatchery's animals, which fight as enemies in battle (109)
 * 84   RESULT           B kind, U text: a notice whose OK applies what follows to the player:
 *                       0 swap: I gold, I dina (ConfirmSwapAction); 1 hatch result: I slot,
 *                       I itemId, S level, S star, S count, into GameData.inventory
 *                       (BuildItemAction); 2 plot: I plot, selected on the farm (SelectSlotAction).
 *                       Kind 1 follows the own hatchery (110) for each egg hatched; no request
 *                       of the client asks for 0 or 2: the server pushes them
 * A friend is I id, U name, S level, Z online.
 */
public final class MessageHandler extends PacketHandler {
	public static final int MESSAGE = 60;
	public static final int GARDEN = 61;
	public static final int BALANCE = 62;
	public static final int LEVEL_UP = 63;
	public static final int BANNER = 64;
	public static final int CHAT = 65;
	public static final int FRIEND_LISTS = 66;
	public static final int SEARCH_RESULT = 67;
	public static final int BATTLE_START = 68;
	public static final int BATTLE_MARKS = 69;
	public static final int BATTLE_RESULT = 70;
	public static final int ATTACKED = 71;
	public static final int SMS = 72;
	public static final int GUARD_GARDEN = 73;
	public static final int GUARD_RESULT = 74;
	public static final int TRADE = 75;
	public static final int ROW_UNLOCKED = 76;
	public static final int QUESTS = 77;
	public static final int WHEEL = 78;
	public static final int LIST_DATA = 79;
	public static final int BUSY_DONE = 80;
	public static final int OFFER = 81;
	public static final int SHOP_ITEMS = 82;
	public static final int UNITS = 83;
	public static final int RESULT = 84;
	/** LIST_DATA lists. */
	static final int LIST_LEVELS = 0, LIST_LANDLORDS = 1, LIST_RANKING = 2, LIST_PRIZES = 3, LIST_ITEMS = 4,
			LIST_FORUM = 5;

	private static MessageHandler instance;

	public static MessageHandler getInstance() {
		if (instance == null) {
			instance = new MessageHandler();
		}
		return instance;
	}

	public void handlePacket(NetworkPacket packet) {
		try {
			DataInputStream in = packet.reader();
			switch (packet.type) {
				case Navigator.LOGIN:
					if (in.readByte() != 0) {
						GameCanvas.showMessage(in.readUTF());
						break;
					}
					readLogin(in);
					break;

				case Navigator.REGISTER:
					// A new account goes back to the login form, its name still filled in.
					if (in.readByte() == 0) {
						new LoginAction(GameCanvas.loginScreen).execute();
					}
					GameCanvas.showMessage(in.readUTF());
					break;

				case Navigator.FORGOT_PASSWORD:
				case Navigator.CHANGE_PASSWORD:
					in.readByte();
					GameCanvas.showMessage(in.readUTF());
					break;

				case MESSAGE:
					GameCanvas.showMessage(in.readUTF());
					break;

				case BALANCE:
					SelriVoMidlet.user.setOwned(in.readInt(), 0);
					SelriVoMidlet.user.setOwned(in.readInt(), 1);
					break;

				case BANNER:
					GameCanvas.instance.setBanner(in.readUTF());
					break;

				case SEARCH_RESULT: {
					boolean couples = in.readBoolean();
					Vector rows = new Vector();
					for (int n = in.readShort(); n > 0; n--) {
						rows.addElement(readRow(in, couples));
					}
					GameCanvas.closeDialog();
					FriendScreen.getInstance().onSearchResult(rows);
					break;
				}

				case BATTLE_START:
					BattleScreen.getInstance().gardenUnlocked = in.readBoolean();
					BattleScreen.getInstance().loadLevel(packet);
					GameCanvas.closeDialog();
					BattleScreen.getInstance().show();
					break;

				case BATTLE_MARKS:
					BattleScreen.getInstance().applyKillMarks(packet);
					break;

				case BATTLE_RESULT:
					BattleScreen.getInstance().readResult(packet);
					break;

				case ATTACKED:
					GardenMenu.attacked = in.readBoolean();
					if (GardenMenu.attacked) {
						new AttackWarning(ATTACK_WARNING).show();
					}
					break;

				case SMS:
					SelriVoMidlet.sendSmsWithStatusMessages(in.readUTF(), in.readUTF());
					break;

				case ROW_UNLOCKED:
					// The new balance of the currency paid, and the currency (0 Gold); the board the
					// shop was opened on gets the notice and then the new row, the farm one more
					// cloud floor to lower, as the server counts it.
					if (ScrollingBoard.boardType == 3) {
						ChatScreen.getInstance().onUnlockRow(in.readInt(), in.readInt());
					} else {
						FarmScreen.getInstance().cloudLandCount++;
						FarmScreen.getInstance().onUnlockRow(in.readInt(), in.readInt());
					}
					break;

				case OFFER:
					readOffer(in);
					break;

				case GARDEN:
					readGarden(in);
					break;

				case Navigator.PLANT:
				case Navigator.SEED:
				case Navigator.PLANT_TREE:
				case Navigator.REMOVE_PLANT:
				case Navigator.PLOT_ACTION:
				case Navigator.HARVEST:
				case Navigator.COLLECT:
				case Navigator.WATER:
				case Navigator.FERTILIZE:
				case Navigator.CATCH_PEST:
				case Navigator.WATER_ALL:
				case Navigator.HARVEST_ALL:
				case Navigator.COLLECT_ALL:
					readPlotAnswer(in);
					break;

				case Navigator.PLACE_ITEM:
				case Navigator.DESTROY_ITEM:
					readSlotAnswer(in);
					break;

				case BUSY_DONE:
					FarmScreen.setBusy(FarmScreen.getInstance(), false);
					break;

				case CHAT: {
					// A private message: into the sender's conversation, counted on the badge.
					int fromId = in.readInt();
					String fromName = in.readUTF();
					InviteManager.getInstance().receive(fromId, fromName, in.readUTF());
					break;
				}

				case FRIEND_LISTS: {
					// The tabs of the player list; the last one is the search tab.
					byte mode = in.readByte();
					String[] names = new String[in.readShort()];
					Vector[] lists = new Vector[names.length];
					for (int t = 0; t < names.length; t++) {
						names[t] = in.readUTF();
						lists[t] = new Vector();
						for (int n = in.readShort(); n > 0; n--) {
							lists[t].addElement(readRow(in, mode == 1));
						}
					}
					GameCanvas.closeDialog();
					FriendScreen.getInstance().setLists(lists);
					FriendScreen.getInstance().setupSteal(names, mode);
					break;
				}

				case SHOP_ITEMS:
					readShopItems(in);
					break;

				case TRADE:
					// The balance of the currency paid, then what arrived in the stock.
					byte index = in.readByte();
					int value = in.readInt();
					FarmScreen.getInstance().applyTrade(in.readByte(), in.readShort(), in.readShort(), index, value);
					break;

				case QUESTS:
					readQuests(in);
					break;

				case RESULT:
					readResult(in);
					break;

				case Navigator.FEED_PET: {
					// The pet and whether it can still eat, then the result.
					int pet = in.readInt();
					boolean canFeed = in.readBoolean();
					Vector pets = GameData.getInstance().pets;
					for (int i = 0; i < pets.size(); i++) {
						if (((Neighbour) pets.elementAt(i)).id == pet) {
							((Neighbour) pets.elementAt(i)).canFeed = canFeed;
						}
					}
					GameCanvas.showMessage(in.readUTF());
					break;
				}

				case Navigator.MONSTER_ITEM: {
					// The unit used and how many are left (none leaves the list), then the pot it
					// strengthened or the result.
					int unit = in.readInt();
					if (in.readShort() <= 0) {
						Vector units = GameData.getInstance().units;
						for (int i = units.size() - 1; i >= 0; i--) {
							if (((Unit) units.elementAt(i)).id == unit) {
								units.removeElementAt(i);
							}
						}
					}
					int pot = in.readShort();
					if (pot >= 0) {
						InventoryScreen.getInstance().enhanceItem(pot, in.readInt(), in.readInt(), in.readInt());
					} else {
						GameCanvas.showMessage(in.readUTF());
					}
					break;
				}

				case LEVEL_UP: {
					// The new balances and level; OK applies them (LevelUpAction).
					short gold = in.readShort();
					short dina = in.readShort();
					int level = in.readInt();
					GameCanvas.showNotice("Bạn đã lên cấp " + level, new LevelUpAction(FarmScreen.getInstance(), gold, dina, level));
					break;
				}

				case GUARD_GARDEN: {
					// The pots of the guard garden's slots, then those in the warehouse.
					Crop[] pots = new Crop[in.readShort()];
					for (int i = 0; i < pots.length; i++) {
						pots[i] = readPot(in);
					}
					Vector store = GameData.getInstance().warehouse;
					store.removeAllElements();
					for (int n = in.readShort(); n > 0; n--) {
						store.addElement(readPot(in));
					}
					GameCanvas.closeDialog();
					InventoryScreen.getInstance().setItems(pots);
					InventoryScreen.getInstance().show();
					break;
				}

				case GUARD_RESULT:
					// Done keeps the move, place or store (cancelAction ends it); otherwise
					// confirmAction takes a move or store back.
					if (in.readBoolean()) {
						InventoryScreen.getInstance().cancelAction();
					} else {
						InventoryScreen.getInstance().confirmAction();
					}
					break;

				case UNITS:
					for (int n = in.readShort(); n > 0; n--) {
						ItemData unit = new ItemData(in.readInt());
						unit.name = in.readUTF();
						unit.kind = in.readInt();
						unit.health = in.readInt();
						unit.currentValue = in.readInt();
						unit.baseValue = unit.currentValue;
						ItemData.addTemplate(unit);
					}
					break;

				case Navigator.MARRIAGE:
					// A marriage that went through opens the love garden ("Tình Yêu").
					if (in.readByte() == 0) {
						ChatScreen.married = true;
					}
					GameCanvas.showMessage(in.readUTF());
					break;

				case WHEEL:
					readWheel(in);
					break;

				case LIST_DATA:
					readList(in);
					break;

				default:
					super.handlePacket(packet);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The logged-in player becomes SelriVoMidlet.user; GameData.friends, which held the server
	 * list until now, gets the player's friends. The lists cached for the last player are dropped,
	 * and the own farm's answer leaves the garden menu on show.
	 */
	private static void readLogin(DataInputStream in) throws IOException {
		FriendEntry player = new FriendEntry();
		player.id = in.readInt();
		player.account = in.readUTF();
		player.setDisplayName(in.readUTF());
		player.setLevel(in.readShort());
		player.amounts[0] = in.readInt();
		player.amounts[1] = in.readInt();
		ChatScreen.married = in.readBoolean();
		GardenMenu.attacked = in.readBoolean();

		Vector friends = GameData.getInstance().friends;
		friends.removeAllElements();
		for (int n = in.readShort(); n > 0; n--) {
			friends.addElement(readFriend(in));
		}

		GameData data = GameData.getInstance();
		data.pendingItem = data.ranking = data.landlordRanking = data.levelRanking = null;
		data.forumAddress = null;
		BaseScreen.nextScreen = ScreenIds.MAIN_MENU;

		SelriVoMidlet.user = player;
		GameCanvas.closeDialog();
		GardenMenu.getInstance().show();
		// The own farm is loaded behind the garden menu, whose row 0 opens it without a request.
		Navigator.getInstance().openFarm(player.id);
	}

	/**
	 * A dialog the server offers: its text and buttons, each one of this handler's callbacks.
	 * Item and move requests go for the board on show, as the other requests do.
	 */
	private void readOffer(DataInputStream in) throws IOException {
		String text = in.readUTF();
		boolean mainBoard = ScrollingBoard.boardType == 0;
		Vector options = new Vector();
		for (int n = in.readByte(); n > 0; n--) {
			byte button = in.readByte();
			String label = in.readUTF();
			short value = in.readShort();
			Callback action;
			switch (button) {
				case 1:
					action = new OpenMenuAction(this);
					break;
				case 2:
					action = new ReturnToMapAction(this);
					break;
				case 3:
					action = new SendItemRequest(this, mainBoard, value);
					break;
				case 4:
					action = new SendItemRequestAlt(this, mainBoard, value);
					break;
				case 5:
					action = new SendMoveAction(this, mainBoard, value);
					break;
				default:
					action = new CloseDialogAction2(this);
					break;
			}
			options.addElement(new MenuItem(label, action));
		}
		GameCanvas.showOptions(text, options);
	}

	/**
	 * A garden (GARDEN): a fresh tile array laid out on the board's screen, the stock lists of the
	 * board, then the screen BaseScreen.nextScreen names. A board already laid out is never passed
	 * to layoutItems again.
	 */
	private static void readGarden(DataInputStream in) throws IOException {
		int ownerId = in.readInt();
		String ownerName = in.readUTF();
		int board = in.readByte();
		int openRows = in.readByte();
		int clouds = in.readByte();
		int n = in.readShort();
		if (board == 2) {
			EmptySlot[] slots = new EmptySlot[n];
			for (int i = 0; i < n; i++) {
				slots[i] = new EmptySlot(in.readInt());
				slots[i].level = in.readShort();
				slots[i].setState(in.readByte());
			}
			HelpScreen.getInstance().layoutItems(slots, openRows);
			if (ownerId == SelriVoMidlet.user.id) {
				HelpScreen.getInstance().entities = slots;
			}
		} else {
			Crop[] plots = new Crop[n];
			for (int i = 0; i < n; i++) {
				plots[i] = readCrop(in, new Crop(-1));
			}
			Crop[] slots = new Crop[in.readShort()];
			for (int i = 0; i < slots.length; i++) {
				slots[i] = new Crop(in.readInt());
				slots[i].caption = in.readUTF();
				slots[i].item = new ItemData(slots[i].id);
				slots[i].item.count = slots[i].id < 0 ? 0 : 1;
			}
			boolean own = board == 0;
			GameData data = GameData.getInstance();
			readStock(in, own ? data.crops : data.friendCrops, GameData.KIND_SEED);
			readStock(in, own ? data.trees : data.friendTrees, GameData.KIND_TREE);
			readStock(in, own ? data.cropItems : data.friendCropItems, GameData.KIND_TOOL);
			readStock(in, own ? data.visitors : data.friendVisitors, GameData.KIND_FLOWER);
			data.pets.removeAllElements();
			for (int i = in.readShort(); i > 0; i--) {
				data.pets.addElement(new Neighbour(in.readInt(), in.readUTF(), in.readBoolean()));
			}
			if (own) {
				FarmScreen f = FarmScreen.getInstance();
				f.ownerId = ownerId;
				f.ownerIds[0] = ownerId;
				f.areaCount = openRows;
				f.cloudLandCount = clouds;
				f.pets = data.pets;
				f.mapItems = slots;
				f.layoutItems(plots, openRows);
			} else {
				ChatScreen c = ChatScreen.getInstance();
				c.ownerId = ownerId;
				c.ownerName = ownerName;
				c.layoutItems(plots, openRows);
			}
		}
		GameCanvas.closeDialog();
		switch (BaseScreen.nextScreen) {
			case 0:
				FarmScreen.getInstance().show();
				break;
			case 2:
				HelpScreen.getInstance().show();
				break;
			case 3:
				ChatScreen.getInstance().show();
				break;
			default:
				if (GameCanvas.currentScene != GardenMenu.getInstance()) {
					GardenMenu.getInstance().show();
				}
				break;
		}
	}

	/**
	 * The answer to placing, storing or destroying a decoration (149, 150): the slot as it is now,
	 * then the decoration of the stock whose count changed (-1 none) with its name and new count.
	 */
	private static void readSlotAnswer(DataInputStream in) throws IOException {
		boolean own = in.readByte() == 0;
		int index = in.readInt();
		int id = in.readInt();
		String caption = in.readUTF();
		int stockId = in.readInt();
		String stockName = in.readUTF();
		int count = in.readShort();
		Crop[] slots = FarmScreen.getInstance().mapItems;
		if (own && index < slots.length) {
			slots[index].id = id;
			slots[index].caption = caption;
			slots[index].item = new ItemData(id);
			slots[index].item.count = id < 0 ? 0 : 1;
		}
		if (stockId >= 0) {
			Vector list = own ? GameData.getInstance().visitors : GameData.getInstance().friendVisitors;
			for (int i = 0; i < list.size(); i++) {
				if (((VisitorInfo) list.elementAt(i)).id == stockId) {
					if (count > 0) {
						((VisitorInfo) list.elementAt(i)).count = count;
					} else {
						list.removeElementAt(i);
					}
					return;
				}
			}
			if (count > 0) {
				list.addElement(new VisitorInfo(stockId, stockName, count));
			}
		}
	}

	/** One plot of boards 0 and 3 into c; the pest sits on the plant while there is one. */
	private static Crop readCrop(DataInputStream in, Crop c) throws IOException {
		c.id = in.readInt();
		c.icon = new Icon(c.id);
		int itemId = in.readInt();
		c.item = new ItemData(itemId);
		c.item.count = itemId < 0 ? 0 : 1;
		c.state.id = in.readInt();
		c.state.action = in.readByte();
		c.state.needsWater = in.readBoolean();
		c.state.growth = in.readInt();
		c.state.maxGrowth = in.readInt();
		c.state.canShare = in.readBoolean();
		int pest = in.readInt();
		c.plot.item = pest < 0 ? null : new ItemData(pest);
		c.plot.hasPest = pest >= 0;
		return c;
	}

	/** A stock list of one kind: S n, n x {I id, U name, S count}. */
	private static void readStock(DataInputStream in, Vector list, int kind) throws IOException {
		list.removeAllElements();
		for (int n = in.readShort(); n > 0; n--) {
			int id = in.readInt();
			String name = in.readUTF();
			int count = in.readShort();
			if (kind == GameData.KIND_SEED) {
				Crop c = new Crop(id);
				c.name = name;
				c.level = count;
				list.addElement(c);
			} else if (kind == GameData.KIND_TREE) {
				list.addElement(new Tree(id, name, count));
			} else if (kind == GameData.KIND_TOOL) {
				ItemData d = new ItemData(id);
				d.name = name;
				d.count = count;
				list.addElement(d);
			} else {
				list.addElement(new VisitorInfo(id, name, count));
			}
		}
	}

	/**
	 * The answer to a plot request: the plot as it is now, the new count of the stock item it
	 * used, and the gold it brought, which rises over the plot.
	 */
	private static void readPlotAnswer(DataInputStream in) throws IOException {
		int board = in.readByte();
		ScrollingBoard screen = board == 3 ? (ScrollingBoard) ChatScreen.getInstance() : FarmScreen.getInstance();
		int index = in.readInt();
		Crop c = readCrop(in, index < screen.items.length ? (Crop) screen.items[index] : new Crop(-1));
		int kind = in.readByte();
		int id = in.readInt();
		int count = in.readShort();
		if (kind >= 0) {
			setStock(kind, id, count, board == 0);
		}
		int gold = in.readInt();
		if (gold > 0 && index < screen.items.length) {
			new FloatingText().show("+" + gold, screen.columnX[index % screen.columns] - 10, screen.rowY[index / screen.columns] - 40,
					0xFFFF00, 0);
		}
		if (c.item.count > 0 && index < screen.items.length) {
			c.place(screen.columnX[index % screen.columns], screen.rowY[index / screen.columns]);
		}
	}

	/**
	 * Sets the count of a stock item of the own (own) or the friend board; an item used up leaves
	 * its list, a new one comes from the catalog (GameData.trade).
	 */
	static void setStock(int kind, int id, int count, boolean own) {
		GameData data = GameData.getInstance();
		Vector list = data.stockList(kind, own);
		for (int i = 0; i < list.size(); i++) {
			Object o = list.elementAt(i);
			int entryId = o instanceof Crop ? ((Crop) o).id : o instanceof Tree ? ((Tree) o).id
					: o instanceof ItemData ? ((ItemData) o).id : ((VisitorInfo) o).id;
			if (entryId == id) {
				if (count <= 0) {
					list.removeElementAt(i);
				} else if (o instanceof Crop) {
					((Crop) o).level = count;
				} else if (o instanceof Tree) {
					((Tree) o).count = count;
				} else if (o instanceof ItemData) {
					((ItemData) o).count = count;
				} else {
					((VisitorInfo) o).count = count;
				}
				return;
			}
		}
		if (count > 0) {
			data.trade((byte) count, (short) kind, (short) id, own);
		}
	}

	/**
	 * One tab of the shop (SHOP_ITEMS): the items also go into GameData.catalog, which names what
	 * is bought; the shop shows the tab, opening on it when it is not on screen.
	 */
	private static void readShopItems(DataInputStream in) throws IOException {
		int tab = in.readByte();
		Vector items = new Vector();
		Vector catalog = GameData.getInstance().catalog;
		for (int n = in.readShort(); n > 0; n--) {
			int type = in.readByte();
			SpeechBubble item = type == 1 ? new Unit() : type == 2 ? new Building() : type == 3 ? new Gift() : type == 4 ? new Reward() : new SpeechBubble();
			item.kind = in.readByte();
			item.id = in.readInt();
			item.caption = in.readUTF();
			item.offsets[0] = in.readInt();
			item.offsets[1] = in.readInt();
			item.frame = new SpriteFrame();
			item.setText(in.readUTF());
			if (item instanceof Unit) {
				((Unit) item).state = in.readByte();
			} else if (item instanceof Building) {
				((Building) item).requiredLevel = in.readShort();
			}
			for (int i = catalog.size() - 1; i >= 0; i--) {
				SpeechBubble old = (SpeechBubble) catalog.elementAt(i);
				if (old.kind == item.kind && old.id == item.id) {
					catalog.removeElementAt(i);
				}
			}
			catalog.addElement(item);
			items.addElement(item);
		}
		Prefs shop = Prefs.getInstance();
		shop.setItems(tab, items);
		if (GameCanvas.currentScene != shop) {
			shop.open(false, tab);
		}
	}

	/**
	 * The quest window (QUESTS): U title, S n, n x {U text, I progress, I goal}, S n, n x reward
	 * {B kind, I id, I quantity}, I gold, I dina, I exp, Z claimable, I claimGold, I claimDina,
	 * I finishDina. The left key takes or claims the quest (RewardMenuAction, free when both
	 * prices are 0), the right one finishes it for finishDina Dina (none when 0). A window on
	 * screen is replaced, so it still returns to the scene it was opened on.
	 */
	private static void readQuests(DataInputStream in) throws IOException {
		String title = in.readUTF();
		Vector rows = new Vector();
		for (int n = in.readShort(); n > 0; n--) {
			rows.addElement(new RewardItem(in.readUTF(), in.readInt(), in.readInt()));
		}
		Vector rewards = new Vector();
		for (int n = in.readShort(); n > 0; n--) {
			Tile t = new Tile();
			t.type = in.readByte();
			t.id = in.readInt();
			t.quantity = in.readInt();
			rewards.addElement(t);
		}
		int gold = in.readInt();
		int dina = in.readInt();
		int exp = in.readInt();
		boolean claimable = in.readBoolean();
		int claimGold = in.readInt();
		int claimDina = in.readInt();
		int finishDina = in.readInt();
		FarmScreen farm = FarmScreen.getInstance();
		MenuItem left = claimable ? new MenuItem("Nhận", new RewardMenuAction(farm, claimGold, claimDina)) : null;
		MenuItem right = finishDina > 0 ? new MenuItem("Hoàn thành", new QuestRewardPromptAction(farm, finishDina)) : null;
		GameCanvas.closeDialog();
		if (GameCanvas.currentScene == RewardMenu.getInstance()) {
			RewardMenu.getInstance().close();
		}
		RewardMenu.getInstance().open(title, rows, rewards, gold, dina, exp, left, right);
	}

	/** Shown when another player attacks the garden (ATTACKED). */
	private static final String ATTACK_WARNING = "Vườn bạn bị tấn công!\nVào vườn cảnh vệ để biết thêm thông tin bị tàn phá";

	/** A guard pot: S unit (-1 empty slot); then S potId, U title, I kind, I level, I count, I quality. */
	private static Crop readPot(DataInputStream in) throws IOException {
		int unit = in.readShort();
		if (unit < 0) {
			return new Crop(-1);
		}
		Crop pot = new Crop(unit, in.readShort());
		pot.pot.title = in.readUTF();
		pot.pot.set(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		return pot;
	}

	/**
	 * The lucky wheel (SelectScreen): kind 0 a new turn, 1 where a spin stops, 2 the question at
	 * the end of a turn, whose "Có" sends the result again as accepted (BattleResultAction).
	 */
	private static void readWheel(DataInputStream in) throws IOException {
		switch (in.readByte()) {
			case 0: {
				int spins = in.readShort();
				String text = in.readUTF();
				Tile[] tiles = new Tile[16];
				for (int i = 0; i < tiles.length; i++) {
					tiles[i] = readTile(in);
				}
				PuzzleBoard.start(tiles, text);
				SelectScreen.remaining = spins;
				// Puts the idle keys back, "Quay (n)" with the new count.
				PuzzleBoard.reset();
				break;
			}
			case 1: {
				// The ring slows down on the given cells and stops on the target.
				int target = in.readByte();
				int[] path = new int[in.readByte()];
				for (int i = 0; i < path.length; i++) {
					path[i] = in.readByte();
				}
				PuzzleBoard.path = path;
				PuzzleBoard.message = in.readUTF();
				PuzzleBoard.target = target;
				PuzzleBoard.speed = 1;
				break;
			}
			default:
				GameCanvas.showConfirm(in.readUTF(), new BattleResultAction(SelectScreen.getInstance()));
				break;
		}
	}

	/**
	 * The menu lists of the garden: the rankings, the wheel's winners, the pending items and the
	 * forum address. Each is kept in GameData, so the next time it opens without a request.
	 */
	private static void readList(DataInputStream in) throws IOException {
		int list = in.readByte();
		GameData data = GameData.getInstance();
		FarmScreen farm = FarmScreen.getInstance();
		GameCanvas.closeDialog();
		Vector rows = new Vector();
		if (list == LIST_FORUM) {
			data.forumAddress = in.readUTF();
			farm.openForum(data.forumAddress);
			return;
		}
		if (list == LIST_ITEMS) {
			for (int n = in.readShort(); n > 0; n--) {
				rows.addElement(readTile(in));
			}
			data.pendingItem = rows;
			farm.openItem(rows);
			return;
		}
		// Rows of players, or of couples; the score is drawn with each row.
		boolean couples = in.readBoolean();
		for (int n = in.readShort(); n > 0; n--) {
			FriendEntry first = readFriend(in);
			FriendEntry last = couples ? readFriend(in) : first;
			first.score = last.score = in.readInt();
			rows.addElement(couples ? (Object) new FriendEntry[] { first, last } : first);
		}
		switch (list) {
			case LIST_LEVELS:
				data.levelRanking = rows;
				farm.openPlayerRanking(rows);
				break;
			case LIST_LANDLORDS:
				data.landlordRanking = rows;
				farm.openPlayerRanking(rows);
				break;
			case LIST_RANKING:
				data.ranking = rows;
				farm.openRanking(rows);
				break;
			case LIST_PRIZES:
				ListMenu.getInstance().setItems(rows);
				ListMenu.getInstance().open("Danh sách trúng thưởng", null, null, null);
				break;
		}
	}

	/**
	 * A wheel cell or an item row: B type (-2 Gold of value, -1 nothing, else a catalog kind),
	 * I id, I value, U caption, I quantity.
	 */
	private static Tile readTile(DataInputStream in) throws IOException {
		Tile tile = new Tile();
		tile.type = in.readByte();
		tile.id = in.readInt();
		tile.value = in.readInt();
		tile.caption = in.readUTF();
		tile.quantity = in.readInt();
		return tile;
	}

	/**
	 * A result notice (RESULT) whose OK applies its values: new balances after a swap, a hatched
	 * item for the inventory (its card waits in FarmScreen.crops at the slot), or a plot to select.
	 */
	private static void readResult(DataInputStream in) throws IOException {
		int kind = in.readByte();
		String text = in.readUTF();
		FarmScreen farm = FarmScreen.getInstance();
		Callback ok;
		if (kind == 0) {
			ok = new ConfirmSwapAction(farm, in.readInt(), in.readInt());
		} else if (kind == 1) {
			int slot = in.readInt();
			int itemId = in.readInt();
			if (farm.crops == null || farm.crops.length <= slot) {
				Crop[] crops = new Crop[slot + 1];
				for (int i = 0; farm.crops != null && i < farm.crops.length; i++) {
					crops[i] = farm.crops[i];
				}
				farm.crops = crops;
			}
			Crop card = new Crop(itemId);
			card.item = new ItemData(itemId);
			farm.crops[slot] = card;
			ok = new BuildItemAction(farm, slot, card, in.readShort(), in.readShort(), in.readShort());
		} else {
			ok = new SelectSlotAction(farm, in.readInt());
		}
		GameCanvas.showNotice(text, ok);
	}

	/** A row of a player list: a player, or for couples the two partners. */
	private static Object readRow(DataInputStream in, boolean couples) throws IOException {
		return couples ? (Object) new FriendEntry[] { readFriend(in), readFriend(in) } : readFriend(in);
	}

	private static FriendEntry readFriend(DataInputStream in) throws IOException {
		FriendEntry friend = new FriendEntry();
		friend.id = in.readInt();
		friend.setDisplayName(in.readUTF());
		friend.setLevel(in.readShort());
		friend.online = in.readBoolean();
		return friend;
	}
}
