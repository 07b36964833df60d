package game;

public final class SellUnitAction implements Callback {

    private InventoryScreen game;

    SellUnitAction(InventoryScreen game) {
        this.game = game;
    }

    @Override
	public final void execute() {
        if (this.game.selectedIndex < this.game.itemCount && this.game.items[this.game.selectedIndex].id >= 0) {
            // Mode 3 with selectedSlot -1 drops any selection. ConfirmAction then opens the menu
            // instead of confirming.
            this.game.mode2 = 3;
            this.game.selectedSlot = -1;
            Navigator.getInstance().sendStore((short) this.game.selectedIndex);
        }
    }
}
