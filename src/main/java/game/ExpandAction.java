/*
 * Switches the farm screen to its slot-tools view with a done button.
 */
package game;

public final class ExpandAction implements Callback {
    private ShopMenuAction owner;

    ExpandAction(ShopMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        // With one area or none, the view is left unchanged. ResetStateAction restores view mode 0
        // and the default lists.
        if (this.owner.parent.areaCount > 1) {
            this.owner.parent.viewMode = 1;
            this.owner.parent.currentList = null;
            this.owner.parent.currentItems = FarmScreen.getSlotTools(this.owner.parent);
            this.owner.parent.rightItem = FarmScreen.getDoneItem(this.owner.parent);
        }

    }
}
