package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Everything the client knows about the game world: the player's stock lists, the lists of the
 * garden being shown, cached server lists, the shop catalog and the record stores.
 * <p>
 * Before login friends holds the server list (ServerEntry), which save() keeps in the config
 * store so that it is there at the next start; after login it holds the friend list
 * (FriendEntry). The lists with a friend counterpart are used on the own board (boardType 0):
 * crops/friendCrops, trees/friendTrees, cropItems/friendCropItems, visitors/friendVisitors.
 */
public final class GameData {
	/** Catalog kinds; the lucky wheel and the rewards use the same numbers as Tile.type. */
	public static final int KIND_FLOWER = 0;
	public static final int KIND_BUSH = 1;
	public static final int KIND_SEED = 2;
	public static final int KIND_TREE = 3;
	public static final int KIND_ROCK = 4;
	public static final int KIND_FENCE = 5;
	public static final int KIND_TOOL = 6;
	public static final int KIND_AVATAR = 7;
	/** Birds and pets (Neighbour); a new one is hungry. Units (67, 68, -99) have kind 9. */
	public static final int KIND_ANIMAL = 8;

	private static GameData instance;

	/** Server list before login (ServerEntry), friend list after it (FriendEntry). */
	public Vector friends = new Vector();
	/** Seeds (Crop: name, level = number held, icon). */
	public Vector crops = new Vector();
	public Vector friendCrops = new Vector();
	/** Trees (Tree: name, count = number held). */
	public Vector trees = new Vector();
	public Vector friendTrees = new Vector();
	/** Items used on plots (ItemData: name, count). */
	public Vector cropItems = new Vector();
	public Vector friendCropItems = new Vector();
	/** Slot items (VisitorInfo: caption, count). */
	public Vector visitors = new Vector();
	public Vector friendVisitors = new Vector();
	/** Owned birds and pets (Neighbour). */
	public Vector pets = new Vector();
	/** Owned avatars (Tile, id = avatar). */
	public Vector avatars = new Vector();
	/** Guard-garden pots in store (Crop with pot). */
	public Vector warehouse = new Vector();
	/** Built items (Crop with item). */
	public Vector inventory = new Vector();
	/** Owned units (Unit). */
	public Vector units = new Vector();
	/** Shop catalog (SpeechBubble and its subclasses; kind is a KIND_ value, id the item). */
	public Vector catalog = new Vector();

	/** Cached answers of the menu lists; null until the server sent them. */
	public Vector pendingItem;
	/** Ranking list. */
	public Vector ranking;
	/** Forum address. */
	public String forumAddress;
	/** Ranking lists of tab 1 ("Địa chủ") and tab 0 ("Cấp độ"). */
	public Vector landlordRanking;
	public Vector levelRanking;

	public RecordStore userStore;
	public RecordStore gardenStore;
	public RecordStore itemStore;
	public RecordStore configStore;

	/** Sprite sheets by index (SpriteFrame.imageIndex). */
	private Hashtable images = new Hashtable();

	public static GameData getInstance() {
		if (instance == null) {
			instance = new GameData();
		}
		return instance;
	}

	private GameData() {
		userStore = open("user");
		gardenStore = open("garden");
		itemStore = open("item");
		configStore = open("config");
		loadServers();
	}

	private static RecordStore open(String name) {
		try {
			return RecordStore.openRecordStore(name, true);
		} catch (Exception e) {
			return null;
		}
	}

	public static void closeStore(RecordStore store) {
		if (store == null) {
			return;
		}
		try {
			store.closeRecordStore();
		} catch (Exception e) {
		}
	}

	/**
	 * Writes the servers of friends to record 1 of the config store: a count, then caption, host
	 * and port of each. The store is opened for the write and closed again, so this also works
	 * after the stores were closed on exit.
	 */
	public void save() {
		RecordStore store = open("config");
		if (store == null) {
			return;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			int n = 0;
			for (int i = 0; i < friends.size(); i++) {
				if (friends.elementAt(i) instanceof ServerEntry) {
					n++;
				}
			}
			out.writeInt(n);
			for (int i = 0; i < friends.size(); i++) {
				if (friends.elementAt(i) instanceof ServerEntry) {
					ServerEntry s = (ServerEntry) friends.elementAt(i);
					out.writeUTF(s.caption);
					out.writeUTF(s.host);
					out.writeInt(s.id);
				}
			}
			byte[] data = bytes.toByteArray();
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		closeStore(store);
	}

	private void loadServers() {
		try {
			if (configStore == null || configStore.getNumRecords() == 0) {
				return;
			}
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(configStore.getRecord(1)));
			int n = in.readInt();
			for (int i = 0; i < n; i++) {
				ServerEntry s = new ServerEntry();
				s.caption = in.readUTF();
				s.host = in.readUTF();
				s.id = in.readInt();
				friends.addElement(s);
			}
		} catch (Exception e) {
			friends.removeAllElements();
		}
	}

	/**
	 * Sprite sheet index: "/sheet" + index + ".png" when the jar has it, otherwise a drawn
	 * 256x256 sheet so that any frame of it can be drawn.
	 */
	public Image getImage(int index) {
		Integer key = new Integer(index);
		Image img = (Image) images.get(key);
		if (img == null) {
			try {
				img = Image.createImage("/sheet" + index + ".png");
			} catch (Exception e) {
				img = Image.createImage(256, 256);
				Graphics g = img.getGraphics();
				int color = 0x406080 + index * 0x1F3B17 & 0xFFFFFF;
				for (int y = 0; y < 256; y += 16) {
					for (int x = 0; x < 256; x += 16) {
						g.setColor(((x + y) / 16) % 2 == 0 ? color : color ^ 0x202020);
						g.fillRect(x, y, 16, 16);
					}
				}
			}
			images.put(key, img);
		}
		return img;
	}

	/** The catalog item of that kind and id, or null. */
	private SpeechBubble lookup(int kind, int id) {
		for (int i = 0; i < catalog.size(); i++) {
			SpeechBubble b = (SpeechBubble) catalog.elementAt(i);
			if (b.kind == kind && b.id == id) {
				return b;
			}
		}
		return null;
	}

	/**
	 * The catalog item of that kind and id; one the catalog lacks is drawn with icon id.
	 */
	MapEntity getEntity(int kind, int id) {
		SpeechBubble b = lookup(kind, id);
		if (b != null && b.frame != null) {
			return b;
		}
		Tile t = new Tile();
		t.id = id;
		t.type = kind;
		t.icon = new Icon(id);
		if (b != null) {
			t.caption = b.caption;
		}
		return t;
	}

	public MapEntity getFlower(int id) {
		return getEntity(KIND_FLOWER, id);
	}

	public MapEntity getBush(int id) {
		return getEntity(KIND_BUSH, id);
	}

	public MapEntity getTree(int id) {
		return getEntity(KIND_TREE, id);
	}

	public MapEntity getRock(int id) {
		return getEntity(KIND_ROCK, id);
	}

	public MapEntity getFence(int id) {
		return getEntity(KIND_FENCE, id);
	}

	/** The catalog item a battle reward of that type and amount (the item id) names, or null. */
	public SpeechBubble findReward(int type, int amount) {
		return lookup(type, amount);
	}

	/**
	 * Puts amount bought items of that kind and id into the stock of the own board (own true) or
	 * of the friend board: seeds, trees, plot items, avatars, birds and pets and units
	 * to their lists, decorations to the slot items.
	 */
	public void trade(byte amount, short kind, short id, boolean own) {
		SpeechBubble b = lookup(kind, id);
		String name = b != null ? b.caption : "";
		switch (kind) {
		case KIND_SEED: {
			Vector list = stockList(kind, own);
			Crop c = (Crop) find(list, id);
			if (c == null) {
				c = new Crop(id);
				c.name = name;
				list.addElement(c);
			}
			c.level += amount;
			break;
		}
		case KIND_TREE: {
			Vector list = stockList(kind, own);
			Tree t = null;
			for (int i = 0; i < list.size(); i++) {
				if (((Tree) list.elementAt(i)).id == id) {
					t = (Tree) list.elementAt(i);
				}
			}
			if (t == null) {
				t = new Tree(id, name, 0);
				list.addElement(t);
			}
			t.count += amount;
			break;
		}
		case KIND_TOOL: {
			Vector list = stockList(kind, own);
			ItemData d = null;
			for (int i = 0; i < list.size(); i++) {
				if (((ItemData) list.elementAt(i)).id == id) {
					d = (ItemData) list.elementAt(i);
				}
			}
			if (d == null) {
				d = new ItemData(id);
				if (d.name.length() == 0) {
					d.name = name;
				}
				list.addElement(d);
			}
			d.count += amount;
			break;
		}
		case KIND_AVATAR: {
			if (find(avatars, id) == null) {
				Tile t = new Tile();
				t.id = id;
				t.caption = name;
				t.icon = new Icon(id);
				avatars.addElement(t);
			}
			break;
		}
		case KIND_FLOWER:
		case KIND_BUSH:
		case KIND_ROCK:
		case KIND_FENCE: {
			Vector list = stockList(kind, own);
			VisitorInfo v = null;
			for (int i = 0; i < list.size(); i++) {
				if (((VisitorInfo) list.elementAt(i)).id == id) {
					v = (VisitorInfo) list.elementAt(i);
				}
			}
			if (v == null) {
				v = new VisitorInfo(id, name, 0);
				if (b != null && b.frame != null) {
					v.entity = b;
				}
				list.addElement(v);
			}
			v.count += amount;
			break;
		}
		case KIND_ANIMAL:
			if (find(pets, id) == null) {
				pets.addElement(new Neighbour(id, name, true));
			}
			break;
		default:
			if (b instanceof Unit && find(units, id) == null) {
				units.addElement(b);
			}
			break;
		}
	}

	/**
	 * The stock list of that kind, of the own board or of the friend board: seeds, trees, plot
	 * items, or else decorations.
	 */
	public Vector stockList(int kind, boolean own) {
		switch (kind) {
		case KIND_SEED:
			return own ? crops : friendCrops;
		case KIND_TREE:
			return own ? trees : friendTrees;
		case KIND_TOOL:
			return own ? cropItems : friendCropItems;
		default:
			return own ? visitors : friendVisitors;
		}
	}

	private static MapEntity find(Vector list, int id) {
		for (int i = 0; i < list.size(); i++) {
			MapEntity e = (MapEntity) list.elementAt(i);
			if (e.id == id) {
				return e;
			}
		}
		return null;
	}

	private static int count(Vector list, int id) {
		int n = 0;
		for (int i = 0; i < list.size(); i++) {
			Object o = list.elementAt(i);
			if (o instanceof Crop && ((Crop) o).id == id) {
				n += ((Crop) o).level;
			} else if (o instanceof Tree && ((Tree) o).id == id) {
				n += ((Tree) o).count;
			}
		}
		return n;
	}

	/** Seeds of that id held for the own board. */
	public int countCrops(int id) {
		return count(crops, id);
	}

	public int countFriendCrops(int id) {
		return count(friendCrops, id);
	}

	/** Trees of that id held for the own board. */
	public int countTrees(int id) {
		return count(trees, id);
	}

	public int countFriendTrees(int id) {
		return count(friendTrees, id);
	}
}
