package unnamed;

import main.Ui;

public final class RemoveFriendAction implements Callback {
    private ConfirmRemoveAction parentAction;

    RemoveFriendAction(ConfirmRemoveAction pParentAction) {
        parentAction = pParentAction;
    }

    public final void run() {
        // Closes the dialog before asking the server to remove slot selection[1].
        Ui.closeDialog();
        ServerApi.getInstance().removeSlot(parentAction.garden.selection[1]);
    }
}
