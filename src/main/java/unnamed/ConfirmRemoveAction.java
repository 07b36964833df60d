package unnamed;

import main.Ui;

/**
 *Delete (confirm)
 */
public final class ConfirmRemoveAction implements Callback {
    final GardenScreen garden;

    ConfirmRemoveAction(GardenScreen pGarden) {
        garden = pGarden;
    }

    /**
     * Delete
     */
    public final void run() {
        // The prompt names slot selection[1]. Removal is left to the RemoveFriendAction passed as
        // the confirm callback.
        Ui.showConfirm(new StringBuffer().append("Bạn có thực sự muốn hủy ").append(garden.slots[garden.selection[1]].name).append(" này không?").toString(),
                new RemoveFriendAction(this));
    }
}
