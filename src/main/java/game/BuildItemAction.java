/*
 * Closes the dialog, then puts a new crop in the inventory that keeps the slot crop's id but takes
 * the card's item id with the stored level, star and count, and finally marks the card dirty,
 * refreshes it and clears its id.
 */
package game;

import selrivo.main.GameCanvas;

public final class BuildItemAction implements Callback {
    private FarmScreen owner;
    private final int index;
    private final Crop card;
    private final int level;
    private final int star;
    private final int count;

    BuildItemAction(FarmScreen owner, int index, Crop card, int level, int star, int count) {
        this.owner = owner;
        this.index = index;
        this.card = card;
        this.level = level;
        this.star = star;
        this.count = count;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        // With no crops array or an empty crop at index, only the dialog closes.
        if (this.owner.crops != null) {
            if (this.owner.crops[this.index] != null) {
                Crop crop = new Crop(this.owner.crops[this.index].id);
                crop.item = new ItemData(this.card.item.id);
                // The second argument to apply is always 1.
                crop.item.apply(this.level, 1, this.star, this.count);
                GameData.getInstance().inventory.addElement(crop);
                this.card.markDirty();
                this.card.refresh();
                // The id becomes -1 only after refresh, so refresh still runs with the card's old
                // id.
                this.card.id = -1;
            }
        }
    }
}
