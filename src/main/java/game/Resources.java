package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every image of the game, loaded once from the jar when the class is first used. Screens read it
 * from field initialisers and static blocks, before the canvas exists, so it loads itself.
 */
public final class Resources {
	/**
	 * Regions of tileSheet as {x, y, width, height}, one 16 x 16 cell each: row 1 is the ground
	 * tile along the bottom bar, row 13 gives the size of the column arrows and rows 14 and 15 are
	 * the arrows above and below a value.
	 */
	public static int[][] regions = new int[16][];
	/** Names of the two monster kinds, unit 67 first and unit 68 second. */
	public static String[] typeNames = { "Quái vật loại 1", "Quái vật loại 2" };
	/** Weather frames stacked vertically: rain 9 x 6, snow 4 x 4, petals 9 x 8; null if absent. */
	public static Image rainImage, snowImage, petalImage;

	static {
		for (int i = 0; i < regions.length; i++) {
			regions[i] = new int[] { i % 4 * 16, i / 4 * 16, 16, 16 };
		}
		rainImage = load("/rain.png");
		snowImage = load("/snow.png");
		petalImage = load("/petal.png");
	}

	public static final Resources instance = new Resources();

	/** Board pieces: 0 trunk, 1 row end, 2 top cap, 3 row end of an unlocked row. */
	public Image[] images;
	/** Unread message marker beside the count in the top right corner. */
	public Image badgeIcon;
	/** Sheet cut by regions. */
	public Image tileSheet;
	/** Ground tiles: the top row alternates cap and capAlt, lower rows tile and midAlt. */
	public Image tile, cap, capAlt, midAlt;
	/** Scenery: hills by day and night, the ledge under the tiles, the night pillars. */
	public Image hill, hillNight, ledge, pillar, moon, wave;
	/** Things drifting across the day sky, and the swimmers (0, 1 by day, 2, 3 by night). */
	public Image[] fish, swimmer;
	/** Background of an icon menu item, with the icon drawn 5, 3 inside it. */
	public Image iconFrame;
	/** 22 x 22 tool and item icons. */
	public IconSprite iconSheet;
	/** 22 x 22 icons of the second strip, drawn with drawBadge. */
	private IconSprite badgeSheet;
	/** Two 16 x 16 frames of the "more" arrow of a message box. */
	public Image arrowImage;
	/** Line of a board row, and its end, while locked and once open. */
	public Image dash, dashEnd, dashOpen, dashEndOpen;
	/** Garden menu pictures. */
	public Image[] decorImages;
	public Image labelImage, loveGardenImage, stalkImage;
	public IconSprite gardenSprite, eggSprite, guardSprite, sparkleSpriteA, sparkleSpriteB;
	public IconSprite[] slotSprites;
	/** Logo of the login screen. */
	public Image background;
	/** Three 12 x 12 boxes stacked: unchecked, focused, tick. */
	public Image checkboxes;

	private Resources() {
		this.images = new Image[] { load("/board0.png"), load("/board1.png"), load("/board2.png"), load("/board3.png") };
		this.badgeIcon = load("/badge.png");
		this.tileSheet = load("/tiles.png");
		this.tile = load("/tile.png");
		this.cap = load("/cap.png");
		this.capAlt = load("/cap_alt.png");
		this.midAlt = load("/mid_alt.png");
		this.hill = load("/hill.png");
		this.hillNight = load("/hill_night.png");
		this.ledge = load("/ledge.png");
		this.pillar = load("/pillar.png");
		this.moon = load("/moon.png");
		this.wave = load("/wave.png");
		this.fish = new Image[] { load("/fish0.png"), load("/fish1.png") };
		this.swimmer = new Image[] { load("/swimmer0.png"), load("/swimmer1.png"), load("/swimmer2.png"), load("/swimmer3.png") };
		this.iconFrame = load("/icon_frame.png");
		this.iconSheet = new IconSprite(load("/icons.png"), 22, 22);
		this.badgeSheet = new IconSprite(load("/badges.png"), 22, 22);
		this.arrowImage = load("/arrow.png");
		this.dash = load("/dash.png");
		this.dashEnd = load("/dash_end.png");
		this.dashOpen = load("/dash_open.png");
		this.dashEndOpen = load("/dash_end_open.png");
		this.decorImages = new Image[] { load("/decor0.png") };
		this.labelImage = load("/label.png");
		this.loveGardenImage = load("/love_garden.png");
		this.stalkImage = load("/stalk.png");
		this.gardenSprite = centred(new IconSprite(load("/garden.png"), 60, 50));
		this.eggSprite = centred(new IconSprite(load("/egg.png"), 12, 12));
		this.guardSprite = centred(new IconSprite(load("/guard.png"), 16, 16));
		this.slotSprites = new IconSprite[] { centred(new IconSprite(load("/slot0.png"), 16, 16)), centred(new IconSprite(load("/slot1.png"), 16, 16)), centred(new IconSprite(load("/slot2.png"), 16, 16)) };
		this.sparkleSpriteA = centred(new IconSprite(load("/sparkle_a.png"), 8, 8));
		this.sparkleSpriteB = centred(new IconSprite(load("/sparkle_b.png"), 8, 8));
		this.background = load("/logo.png");
		this.checkboxes = load("/checkboxes.png");
	}

	private static IconSprite centred(IconSprite sprite) {
		sprite.anchor = Graphics.HCENTER | Graphics.VCENTER;
		return sprite;
	}

	/**
	 * The image at path in the jar, or null (with the trace printed) when it cannot be read.
	 */
	private static Image load(String path) {
		try {
			return Image.createImage(path);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Draws icon i of iconSheet at x, y; anchor 0 means TOP | LEFT.
	 */
	public void drawIcon(Graphics g, int i, int x, int y, int anchor) {
		this.iconSheet.drawAnchored(i, x, y, 0, anchor, g);
	}

	/**
	 * Draws icon i of the second strip at x, y; anchor 0 means TOP | LEFT.
	 */
	public void drawBadge(Graphics g, int i, int x, int y, int anchor) {
		this.badgeSheet.drawAnchored(i, x, y, 0, anchor, g);
	}
}
