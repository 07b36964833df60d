/*
 * Callback that asks Navigator to open screen 1; the owner is not kept.
 */
package unnamed;

import game.*;

public final class OpenPanelAction implements Callback {
    OpenPanelAction(MessageHandler pOwner) {
    }

    public final void execute() {
        Navigator.getInstance().openScreen(1);
    }
}
