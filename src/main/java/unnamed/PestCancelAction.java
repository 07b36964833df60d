package unnamed;

import main.Ui;

public final class PestCancelAction implements Callback {
    private PestCheckAction pestAction;

    PestCancelAction(PestCheckAction pPestAction) {
        pestAction = pPestAction;
    }

    /**
     * Opens garden tab 3, then closes the confirm dialog that held this callback.
     */
    public final void run() {
        pestAction.garden.openTab(3, 0);
        Ui.closeDialog();
    }
}
