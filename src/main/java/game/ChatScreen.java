package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

/**
 * The love garden: board 3 of Crop plots, shared by a married couple. ownGarden is set while the
 * player looks at the couple's own garden; then row unlocks are paid from the player's balance.
 */
public final class ChatScreen extends ScrollingBoard {
	private static ChatScreen instance;
	/** Seconds spent in the love garden since the last period; below 0 the clock is stopped. */
	public static int playSeconds;
	/** True once the player is married and so has a love garden. */
	public static boolean married;
	public boolean ownGarden;
	/** Whole 600-second periods counted by PlayTimeTask. */
	public int elapsedPeriods;
	public int ownerId;
	public String ownerName = "";
	private MenuItem menuItem;
	private MenuItem selectItem;
	private MenuItem backItem;

	static {
		cinitclone();
	}

	public static void cinitclone() {
		instance = null;
		playSeconds = -1;
		married = false;
	}

	public static ChatScreen getInstance() {
		if (instance == null) {
			instance = new ChatScreen();
		}
		return instance;
	}

	public ChatScreen() {
		super((byte) 3);
		// Mode 2 is the petal weather of BaseScreen and Particle.
		this.mode = 2;
		this.menuItem = new MenuItem("Menu", new Command(this, 0));
		this.selectItem = new MenuItem("Chọn", new Command(this, 1));
		this.backItem = new MenuItem("Về", new Command(this, 2));
	}

	/**
	 * Opens with the bars parting; the play clock runs only in the couple's own garden.
	 */
	public final void onShow() {
		this.ownGarden = this.ownerId == SelriVoMidlet.user.id;
		this.leftCommand = this.menuItem;
		this.centerCommand = this.selectItem;
		this.rightCommand = this.backItem;
		this.opening = true;
		if (this.items != null) {
			updateScrollRange();
		}
		if (this.ownGarden) {
			if (playSeconds < 0) {
				playSeconds = 0;
			}
		} else {
			playSeconds = -1;
		}
		super.onShow();
	}

	protected final void paintHeader(Graphics g) {
		int tx = g.getTranslateX(), ty = g.getTranslateY();
		g.translate(-tx, -ty);
		TextRenderer.drawText(g, "Tình Yêu: " + this.ownerName, GameCanvas.halfWidth, 2, 0xFFFF00, Graphics.TOP | Graphics.HCENTER);
		g.translate(tx, ty);
	}

	/**
	 * Runs the soft keys and the menu: 0 menu, 1 act on the selected plot, 2 back to the garden
	 * menu, 3 shop, 4 other couples' gardens.
	 */
	final void run(int command) {
		switch (command) {
			case 0: {
				Vector items = new Vector();
				items.addElement(new MenuItem("Cửa hàng", new Command(this, 3)));
				items.addElement(new MenuItem("Vườn tình yêu khác", new Command(this, 4)));
				items.addElement(this.backItem);
				GameCanvas.overlay.showMenu(items, 0);
				break;
			}
			case 1:
				usePlot();
				break;
			case 2:
				playSeconds = -1;
				BaseScreen.nextScreen = ScreenIds.MAIN_MENU;
				GardenMenu.getInstance().show();
				break;
			case 3:
				Prefs.getInstance().open(false, 1);
				break;
			default:
				GameCanvas.showInfo("Chờ");
				Navigator.getInstance().requestFriendLists();
				break;
		}
	}

	/**
	 * An empty plot opens the shop, a ripe one is harvested and a dry one watered.
	 */
	private void usePlot() {
		if (this.items == null) {
			return;
		}
		Crop crop = (Crop) this.items[this.selection[0]];
		if (crop.id == -1) {
			if (this.ownGarden) {
				Prefs.getInstance().open(false, 1);
			}
		} else if (crop.isFinished()) {
			Navigator.getInstance().requestHarvest(false, this.ownerId, this.selection[0]);
		} else if (crop.canWater()) {
			Navigator.getInstance().water(false, 0, this.selection[0], -1);
		}
	}

	public static void clears() {
		instance = null;
		playSeconds = -1;
		married = false;
	}

	static final class Command implements Callback {
		private final ChatScreen screen;
		private final int id;

		Command(ChatScreen screen, int id) {
			this.screen = screen;
			this.id = id;
		}

		public final void execute() {
			this.screen.run(this.id);
		}
	}
}
