package game;

import java.util.Vector;

import selrivo.main.GameCanvas;

/**
 * The hatchery: a board of EmptySlot animals. Animals of level 5 and up are the troops that
 * TroopMenu sends to invade another garden; selected is the garden owner being looked at.
 */
public final class HelpScreen extends ScrollingBoard {
	private static HelpScreen instance;
	/** The player whose garden the invade list last opened. */
	public FriendEntry selected;
	/** The animal picked on the board, or null. */
	public EmptySlot selectedItem;
	/** The player's own animals, from its own hatchery; items may show another player's. */
	public EmptySlot[] entities;
	private MenuItem menuItem;
	private MenuItem infoItem;
	private MenuItem backItem;

	static {
		cinitclone();
	}

	public static void cinitclone() {
		instance = null;
	}

	public static HelpScreen getInstance() {
		if (instance == null) {
			instance = new HelpScreen();
		}
		return instance;
	}

	public HelpScreen() {
		super((byte) 2);
		this.menuItem = new MenuItem("Menu", new Command(this, 0));
		this.infoItem = new MenuItem("Thông tin", new Command(this, 1));
		this.backItem = new MenuItem("Về", new Command(this, 2));
	}

	/**
	 * The hatchery holds no animal until the server sends it.
	 */
	protected void initItems() {
		this.items = new EmptySlot[0];
	}

	public final void onShow() {
		this.leftCommand = this.menuItem;
		this.centerCommand = this.infoItem;
		this.rightCommand = this.backItem;
		this.opening = true;
		if (this.items != null) {
			updateScrollRange();
		}
		super.onShow();
	}

	/**
	 * 0 menu, 1 show or hide the selected animal's details, 2 back to the garden menu, 3 the
	 * invade list.
	 */
	final void run(int command) {
		switch (command) {
			case 0: {
				Vector items = new Vector();
				items.addElement(new MenuItem("Xâm chiếm", new Command(this, 3)));
				items.addElement(this.backItem);
				GameCanvas.overlay.showMenu(items, 0);
				break;
			}
			case 1:
				if (this.items != null) {
					if (this.selectedItem != null && this.selectedItem != this.items[this.selection[0]]) {
						this.selectedItem.detailed = false;
					}
					this.selectedItem = (EmptySlot) this.items[this.selection[0]];
					if (this.selectedItem.id >= 0) {
						this.selectedItem.detailed = !this.selectedItem.detailed;
					}
				}
				break;
			case 2:
				BaseScreen.nextScreen = ScreenIds.MAIN_MENU;
				GardenMenu.getInstance().show();
				break;
			default:
				GameCanvas.showInfo("Chờ");
				Navigator.getInstance().requestFriendLists();
				break;
		}
	}

	public static void clears() {
		instance = null;
	}

	static final class Command implements Callback {
		private final HelpScreen screen;
		private final int id;

		Command(HelpScreen screen, int id) {
			this.screen = screen;
			this.id = id;
		}

		public final void execute() {
			this.screen.run(this.id);
		}
	}
}
