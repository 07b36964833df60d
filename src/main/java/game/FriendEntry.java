package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A player: the local one (SelriVoMidlet.user), a friend of the friend list, a search result
 * or a seat of a lobby table. caption is the shown name (setDisplayName).
 * <p>
 * amounts holds the balances: [0] Gold, [1] Dina. The HUD (drawInfo) shows them counting towards
 * their new value, one step each frame (update).
 */
public class FriendEntry extends MapEntity {
	private static final int TEXT = 0x9C440D;

	public String account = "";
	public int level;
	public int[] amounts = new int[2];
	public int[] pos = new int[2];
	public int score;
	public int coins;
	public boolean online;
	public Tile avatar;
	/** Relationship or status shown by the chat window. */
	public byte rank;
	public int[] flags = new int[2];
	/** The player whose garden setVisitor chose. */
	public MapEntity visitTarget;

	/** Balances as the HUD shows them. */
	private int[] shown = new int[2];

	public FriendEntry() {
	}

	public void setDisplayName(String name) {
		caption = name == null ? "" : name;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	/** Sets balance idx (0 Gold, 1 Dina) to value. */
	public void setOwned(int value, int idx) {
		amounts[idx] = value;
	}

	/** Adds value to balance idx (0 Gold, 1 Dina). */
	public void giveGold(int value, int idx) {
		amounts[idx] += value;
	}

	/** Takes a new level; true when it is above the old one. */
	public boolean checkLevel(int newLevel) {
		if (newLevel > level) {
			level = newLevel;
			return true;
		}
		return false;
	}

	/**
	 * Picks the player to visit: the friend of GameData.friends with that id, or a bare entry
	 * carrying only the id.
	 */
	public void setVisitor(int id) {
		Vector friends = GameData.getInstance().friends;
		for (int i = 0; i < friends.size(); i++) {
			MapEntity e = (MapEntity) friends.elementAt(i);
			if (e.id == id && e instanceof FriendEntry) {
				visitTarget = e;
				return;
			}
		}
		FriendEntry target = new FriendEntry();
		target.id = id;
		visitTarget = target;
	}

	/** Every frame: moves the shown balances an eighth of the way (at least 1) to the real ones. */
	public void update() {
		for (int i = 0; i < shown.length; i++) {
			int diff = amounts[i] - shown[i];
			if (diff != 0) {
				int step = diff / 8;
				if (step == 0) {
					step = diff > 0 ? 1 : -1;
				}
				shown[i] += step;
			}
		}
	}

	/** HUD at x, y: name, level, Gold and Dina. */
	public void drawInfo(Graphics g, int x, int y) {
		drawPanel(g, x, y, caption, "Cấp " + level, shown[0], shown[1]);
	}

	/**
	 * The player panel shared with PlayerInfo: a 114 pixel wide box with the name and three
	 * lines; a negative dina hides its line.
	 */
	static void drawPanel(Graphics g, int x, int y, String name, String levelText, int gold, int dina) {
		int lh = TextRenderer.font.getHeight();
		int lines = dina < 0 ? 3 : 4;
		int h = lines * lh + 6;
		g.setColor(0xFDE8C5);
		g.fillRoundRect(x, y, 114, h, 8, 8);
		g.setColor(TEXT);
		g.drawRoundRect(x, y, 114, h, 8, 8);
		int ty = y + 3;
		TextRenderer.drawText(g, name, x + 5, ty, 0xE24B14, Graphics.TOP | Graphics.LEFT);
		ty += lh;
		TextRenderer.drawText(g, levelText, x + 5, ty, TEXT, Graphics.TOP | Graphics.LEFT);
		ty += lh;
		TextRenderer.drawText(g, "Gold " + gold, x + 5, ty, TEXT, Graphics.TOP | Graphics.LEFT);
		if (dina >= 0) {
			ty += lh;
			TextRenderer.drawText(g, "Dina " + dina, x + 5, ty, TEXT, Graphics.TOP | Graphics.LEFT);
		}
	}

	public void drawAt(Graphics g, int x, int y) {
		if (avatar != null) {
			avatar.draw(g, x, y);
		}
	}

	/** List row: avatar, name and level, a dot while online, the score on the right. */
	public void drawContent(Graphics g, int x, int y, int width, int height) {
		g.setColor(0xEFB15E);
		g.fillRect(x, y, 36, 36);
		drawAt(g, x, y + 2);
		TextRenderer.drawText(g, caption, x + 40, y + height / 2 - 7, TEXT, Graphics.VCENTER | Graphics.LEFT);
		TextRenderer.drawText(g, "Cấp " + level, x + 40, y + height / 2 + 8, TEXT, Graphics.VCENTER | Graphics.LEFT);
		if (online) {
			g.setColor(0x30C030);
			g.fillArc(x + 28, y + 28, 7, 7, 0, 360);
		}
		if (score != 0) {
			TextRenderer.drawText(g, String.valueOf(score), x + width - 10, y + height / 2, TEXT, Graphics.VCENTER | Graphics.RIGHT);
		}
	}

	public void drawBubble(Graphics g, int x, int y) {
		TextRenderer.drawText(g, caption, x, y, TEXT, Graphics.BOTTOM | Graphics.HCENTER);
	}
}
