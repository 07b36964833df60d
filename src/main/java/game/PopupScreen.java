package game;

import selrivo.main.GameCanvas;

/**
 * The guard garden's warehouse ("Kho"): a list of the stored pots. The chosen pot goes to the
 * selected slot, or the first empty one, where InventoryScreen asks to place it.
 */
public final class PopupScreen extends ListMenu {
	public static PopupScreen instance;
	private MenuItem pickItem;

	public PopupScreen() {
		this.pickItem = new MenuItem("Chọn", new Command(this));
	}

	public final void show() {
		setItems(GameData.getInstance().warehouse);
		open("Kho", null, this.pickItem, null);
	}

	final void pick() {
		Crop crop = (Crop) selectedItem();
		if (crop == null) {
			return;
		}
		int index = this.selectedIndex;
		// Closing shows the guard garden again, which resets its mode, so placing comes after.
		close();
		InventoryScreen screen = InventoryScreen.getInstance();
		int slot = screen.selectedIndex;
		if (slot < 0 || slot >= screen.itemCount || screen.items[slot].id >= 0) {
			slot = screen.findEmptySlot();
		}
		if (slot < 0) {
			GameCanvas.showMessage("Không còn chỗ trống");
			return;
		}
		screen.placeItem(crop, index, slot);
	}

	static final class Command implements Callback {
		private final PopupScreen screen;

		Command(PopupScreen screen) {
			this.screen = screen;
		}

		public final void execute() {
			this.screen.pick();
		}
	}
}
