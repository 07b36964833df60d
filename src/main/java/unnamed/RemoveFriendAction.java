/*
 * Confirm callback that closes the dialog, then asks Navigator to remove the item at the garden's
 * slot selection[1].
 */
package unnamed;

import game.*;
import selrivo.main.GameCanvas;

public final class RemoveFriendAction implements Callback {
    private ConfirmRemoveAction parentAction;

    RemoveFriendAction(ConfirmRemoveAction pParentAction) {
        parentAction = pParentAction;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        Navigator.getInstance().remove(parentAction.garden.selection[1]);
    }
}
