/*
 * Feeds the pet selected in the list, unless it cannot be fed.
 */
package game;

import selrivo.main.GameCanvas;

public final class FeedPetAction implements Callback {
    FeedPetAction(PetFeedAction action) {
    }

    public final void execute() {
        // The banner shows before the check, so it also appears when the pet is full.
        GameCanvas.showInfo("Thế Giới Game Di Động \n www.gamezone.example ");
        Neighbour pet = (Neighbour) ListMenu.getInstance().selectedItem();
        if (pet.canFeed) {
            Navigator.getInstance().feedPet(pet.id);
        } else {
            GameCanvas.showMessage("Vật nuôi đã no!");
        }

    }
}
