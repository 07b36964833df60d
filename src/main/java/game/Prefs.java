package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

/**
 * The shop of a garden board, one tab (mode) of items at a time; mode 6 sells avatars. Buying
 * runs the board's showItemMenu twice: first it opens the quantity step with open(true, max),
 * then, with the quantity chosen (isFree), it offers the currencies. A top-up item (Gold or Dina
 * bought by SMS) has no price; its step is the SMS page, whose "Gửi" asks the server for the
 * message the phone then sends (SelriVoMidlet.sendSms). The player's settings
 * showFriends and autoPlant are kept here too.
 */
public final class Prefs extends BaseCanvas {
	private static Prefs instance;
	/** Side of the square an item icon is centred in. */
	public static int iconSize = 32;
	private static final int TABS = 7;
	public int mode = -1;
	public int quantity = 1;
	private int maxQuantity = 1;
	private boolean choosing;
	/** A digit was typed in this quantity step, so the next one adds to the number. */
	private boolean typed;
	/** The step is the SMS page of a top-up item (no Gold and no Dina price). */
	private boolean sms;
	/** The shop items of the current tab (SpeechBubble). */
	public Vector items = new Vector();
	private ScrollingBoard board;
	public boolean showFriends;
	public boolean autoPlant;
	private MenuItem buyItem;
	private MenuItem closeItem;
	private MenuItem cancelItem;
	private MenuItem sendItem;

	static {
		cinitclone();
	}

	public static void cinitclone() {
		instance = null;
		iconSize = 32;
	}

	public static Prefs getInstance() {
		if (instance == null) {
			instance = new Prefs();
		}
		return instance;
	}

	public Prefs() {
		this.x = 10;
		this.y = 30;
		this.width = GameCanvas.screenWidth - 20;
		this.height = GameCanvas.screenHeight - 60;
		this.buyItem = new MenuItem("Mua", new Command(this, 0));
		this.closeItem = new MenuItem("Đóng", new Command(this, 1));
		this.cancelItem = new MenuItem("Quay lại", new Command(this, 2));
		this.sendItem = new MenuItem("Gửi", new Command(this, 3));
		// Unset records read -1: the friend list shows until turned off, auto-planting starts off.
		this.showFriends = RandomUtil.readInt("sg_friends") != 0;
		this.autoPlant = RandomUtil.readInt("sg_autoplant") == 1;
	}

	public final void save() {
		RandomUtil.writeInt("sg_friends", this.showFriends ? 1 : 0);
		RandomUtil.writeInt("sg_autoplant", this.autoPlant ? 1 : 0);
	}

	/**
	 * With choosing true, value is the largest quantity the player may pick; a top-up item, which
	 * has no Gold and no Dina price, gets its SMS page instead. Otherwise the shop
	 * leaves the quantity step; if it is not showing yet, it opens for the current board on tab
	 * value, asking the server for that tab's items when they are not loaded.
	 */
	public final void open(boolean choosing, int value) {
		this.choosing = choosing;
		this.typed = false;
		SpeechBubble item = (SpeechBubble) getCurrent();
		this.sms = choosing && item != null && item.offsets[0] <= 0 && item.offsets[1] <= 0;
		if (choosing) {
			this.maxQuantity = value;
			if (this.quantity < 1 || this.quantity > value) {
				this.quantity = 1;
			}
		} else if (GameCanvas.currentScene != this) {
			this.board = GameCanvas.currentScene instanceof ScrollingBoard ? (ScrollingBoard) GameCanvas.currentScene : FarmScreen.getInstance();
			this.quantity = 1;
			if (this.mode != value || this.items.size() == 0) {
				requestTab(value);
			}
			show();
		}
		bindKeys();
	}

	/**
	 * The handler's answer to requestShop: the items of one tab.
	 */
	public final void setItems(int mode, Vector items) {
		this.mode = mode;
		this.items = items;
		this.selectedIndex = 0;
		GameCanvas.closeDialog();
	}

	public final void close() {
		this.choosing = false;
		if (this.board != null) {
			this.board.show();
		} else {
			FarmScreen.getInstance().show();
		}
	}

	public final MapEntity getCurrent() {
		if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
			return (MapEntity) this.items.elementAt(this.selectedIndex);
		}
		return null;
	}

	/**
	 * True once the quantity step is done, so the currency choice comes next.
	 */
	public final boolean isFree() {
		return this.choosing;
	}

	private void requestTab(int tab) {
		this.mode = tab;
		this.items = new Vector();
		this.selectedIndex = 0;
		GameCanvas.showInfo("Chờ");
		Navigator.getInstance().requestShop(ScrollingBoard.boardType == 0, tab);
	}

	private void bindKeys() {
		this.centerCommand = this.sms ? this.sendItem : this.buyItem;
		this.rightCommand = this.choosing ? this.cancelItem : this.closeItem;
	}

	final void run(int command) {
		switch (command) {
			case 0:
				if (getCurrent() != null) {
					this.board.showItemMenu();
				}
				break;
			case 1:
				close();
				break;
			case 3: {
				// The server answers with the message the phone is to send (MessageHandler SMS).
				SpeechBubble item = (SpeechBubble) getCurrent();
				GameCanvas.showInfo("Xin chờ");
				Navigator.getInstance().buy(ScrollingBoard.boardType == 0, item.kind, item.id, 1, 0);
				open(false, this.mode);
				break;
			}
			default:
				open(false, this.mode);
				break;
		}
	}

	/**
	 * Cells of iconSize + 8 pixels fill the window row by row.
	 */
	private int columns() {
		int n = (this.width - 10) / (iconSize + 8);
		return n > 0 ? n : 1;
	}

	/**
	 * In the quantity step left and right change the amount; otherwise they switch tabs, and the
	 * four directions move through the items.
	 */
	public final void handleInput() {
		int cols = columns();
		if (this.choosing) {
			if (this.sms) {
				// The SMS page has nothing to choose.
			} else if (GameCanvas.actionPressed[4] || GameCanvas.actionPressed[8]) {
				this.quantity = this.quantity > 1 ? this.quantity - 1 : this.maxQuantity;
			} else if (GameCanvas.actionPressed[6] || GameCanvas.actionPressed[2]) {
				this.quantity = this.quantity < this.maxQuantity ? this.quantity + 1 : 1;
			}
		} else if (GameCanvas.actionPressed[4]) {
			if (this.selectedIndex % cols == 0) {
				requestTab((this.mode + TABS - 1) % TABS);
			} else {
				this.selectedIndex--;
			}
		} else if (GameCanvas.actionPressed[6]) {
			if (this.selectedIndex % cols == cols - 1 || this.selectedIndex >= this.items.size() - 1) {
				requestTab((this.mode + 1) % TABS);
			} else {
				this.selectedIndex++;
			}
		} else if (GameCanvas.actionPressed[2]) {
			if (this.selectedIndex >= cols) {
				this.selectedIndex -= cols;
			}
		} else if (GameCanvas.actionPressed[8]) {
			if (this.selectedIndex + cols < this.items.size()) {
				this.selectedIndex += cols;
			}
		}
		if (GameCanvas.pointerUp && !this.choosing) {
			for (int i = 0; i < this.items.size(); i++) {
				if (GameCanvas.isPointerInside(cellX(i, cols), cellY(i, cols), iconSize + 8, iconSize + 8)) {
					if (i == this.selectedIndex) {
						run(0);
					}
					this.selectedIndex = i;
					break;
				}
			}
		}
		GameCanvas.actionPressed[2] = GameCanvas.actionPressed[4] = GameCanvas.actionPressed[6] = GameCanvas.actionPressed[8] = false;
		super.handleInput();
	}

	/**
	 * In the quantity step the digit keys type the quantity; the first digit replaces the shown
	 * one, and a number above the largest allowed is not taken.
	 */
	public final void onKey(int keyCode) {
		int digit = keyCode - '0';
		if (this.choosing && !this.sms && digit >= 0 && digit <= 9) {
			int number = this.typed ? this.quantity * 10 + digit : digit;
			if (number <= this.maxQuantity) {
				this.quantity = number;
				this.typed = true;
			}
		}
	}

	private int cellX(int index, int cols) {
		return this.x + 5 + (index % cols) * (iconSize + 8);
	}

	private int cellY(int index, int cols) {
		return this.y + 25 + (index / cols) * (iconSize + 8);
	}

	public final void paint(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		if (this.board != null) {
			this.board.paint(g);
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		}
		UiDraw.drawPanel(g, this.x, this.y, this.width, this.height, 7);
		TextRenderer.drawText(g, "Cửa hàng " + (this.mode + 1) + "/" + TABS, GameCanvas.halfWidth, this.y + 5, 0x9C440D, Graphics.TOP | Graphics.HCENTER);
		int cols = columns();
		for (int i = 0; i < this.items.size(); i++) {
			int cx = cellX(i, cols), cy = cellY(i, cols);
			if (cy + iconSize > this.y + this.height - 40) {
				break;
			}
			if (i == this.selectedIndex) {
				g.setColor(0xEFB15E);
				g.fillRect(cx, cy, iconSize + 6, iconSize + 6);
			}
			((MapEntity) this.items.elementAt(i)).drawAt(g, cx + 3, cy + 3);
		}
		SpeechBubble item = (SpeechBubble) getCurrent();
		if (item != null) {
			int ty = this.y + this.height - 35;
			TextRenderer.drawText(g, item.caption, this.x + 10, ty, 0x9C440D, Graphics.TOP | Graphics.LEFT);
			TextRenderer.drawText(g, "Gold " + item.offsets[0] + "  Dina " + item.offsets[1], this.x + 10, ty + 15, 0x9C440D, Graphics.TOP | Graphics.LEFT);
			if (this.sms) {
				TextRenderer.drawText(g, "Nạp qua tin nhắn SMS", this.x + this.width - 10, ty + 15, 0x9C440D, Graphics.TOP | Graphics.RIGHT);
			} else if (this.choosing) {
				TextRenderer.drawText(g, "Số lượng: " + this.quantity, this.x + this.width - 10, ty + 15, 0x9C440D, Graphics.TOP | Graphics.RIGHT);
			}
		}
		super.paint(g);
	}

	public static void clears() {
		instance = null;
	}

	static final class Command implements Callback {
		private final Prefs screen;
		private final int id;

		Command(Prefs screen, int id) {
			this.screen = screen;
			this.id = id;
		}

		public final void execute() {
			this.screen.run(this.id);
		}
	}
}
