package unnamed;

import game.*;
import selrivo.main.GameCanvas;

public final class PestCancelAction implements Callback {
    private PestCheckAction pestAction;

    PestCancelAction(PestCheckAction pPestAction) {
        pestAction = pPestAction;
    }

    /**
     * Opens shop tab 3, then closes the confirm dialog that held this callback.
     */
    public final void execute() {
        pestAction.garden.openShop(3, 0);
        GameCanvas.closeDialog();
    }
}
