package unnamed;

import main.Ui;

public final class CloseAction implements Callback {
    CloseAction(HomeScreen pOwner) {
    }

    /**
     * Keeps no state and ignores its owner. It only closes the current dialog.
     */
    public final void run() {
        Ui.closeDialog();
    }
}
