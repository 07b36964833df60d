/*
 * Callback that closes the open dialog; the owner passed in is not kept.
 */
package unnamed;

import game.*;
import selrivo.main.GameCanvas;

public final class CloseAction implements Callback {
    CloseAction(MessageHandler pOwner) {
    }

    public final void execute() {
        GameCanvas.closeDialog();
    }
}
