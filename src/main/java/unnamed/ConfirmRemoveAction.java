/*
 * Asks for confirmation before removing the map item at slot selection[1], and names that item by
 * its caption in the prompt. On confirm, a RemoveFriendAction runs and reads this object's garden
 * field.
 */
package unnamed;

import game.*;
import selrivo.main.GameCanvas;

/**
 *Delete (confirm)
 */
public final class ConfirmRemoveAction implements Callback {
    final FarmScreen garden;

    ConfirmRemoveAction(FarmScreen pGarden) {
        garden = pGarden;
    }

    /**
     * Delete
     */
    public final void execute() {
        GameCanvas.showConfirm(new StringBuffer().append("Bạn có thực sự muốn hủy ").append(garden.mapItems[garden.selection[1]].caption).append(" này không?").toString(),
                new RemoveFriendAction(this));
    }
}
