package game;

import java.util.Vector;

import selrivo.main.GameCanvas;

/**
 * Giving stock to a friend. Without an item it lists the plot items the player holds; picking
 * one makes it FarmScreen.target and opens the friend list, whose accept key asks for the amount
 * (AmountPromptAction, then AmountConfirmAction sends the trade).
 */
public final class GiveItemAction implements Callback {
	private final FarmScreen screen;
	private final ItemData item;

	GiveItemAction(FarmScreen screen, ItemData item) {
		this.screen = screen;
		this.item = item;
	}

	public final void execute() {
		if (this.item == null) {
			Vector entries = new Vector();
			Vector stock = GameData.getInstance().cropItems;
			for (int i = 0; i < stock.size(); i++) {
				ItemData d = (ItemData) stock.elementAt(i);
				if (d.count > 0) {
					entries.addElement(new MenuItem(d.name + "(" + d.count + ")", new GiveItemAction(this.screen, d)));
				}
			}
			if (entries.size() == 0) {
				GameCanvas.showMessage("Bạn chưa có vật phẩm nào");
			} else {
				GameCanvas.overlay.showMenu(entries, 0);
			}
			return;
		}
		// The trade names the stock kind, which a stock entry does not carry itself.
		ItemData gift = new ItemData(this.item.id);
		gift.name = this.item.name;
		gift.count = this.item.count;
		gift.kind = GameData.KIND_TOOL;
		this.screen.target = gift;
		ListMenu list = ListMenu.getInstance();
		list.setItems(GameData.getInstance().friends);
		list.open("Tặng " + this.item.name, new MenuItem("Tặng", new AmountPromptAction(this.screen)), null, null);
	}
}
