/*
 * Opens the pet list with a feed action, or the shop tab when there are no pets.
 */
package game;

public final class PetFeedAction implements Callback {
    private ShopMenuAction owner;

    PetFeedAction(ShopMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Tab 3 of the shop opens when the pet Vector is empty.
        if (this.owner.parent.pets.size() > 0) {
            MenuItem feedItem = new MenuItem("Cho ăn", new FeedPetAction(this));
            ListMenu.getInstance().setItems(this.owner.parent.pets);
            ListMenu.getInstance().open("Vật nuôi", feedItem, null, null);
        } else {
            FarmScreen.openShopTab(this.owner.parent, 3);
        }

    }
}
