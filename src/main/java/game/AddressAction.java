/*
 * Opens the landlord ranking, which is ranking tab 1 of the owning screen.
 */
package game;

import selrivo.main.GameCanvas;

public final class AddressAction implements Callback {
    private PositionMenuAction parent;

    AddressAction(PositionMenuAction parent) {
        this.parent = parent;
    }

    public final void execute() {
        // Picking the tab that is already open does nothing. Otherwise a cached ranking opens at
        // once, and a missing one is requested after a wait banner.
        if (this.parent.parent.tab != 1) {
            if (GameData.getInstance().landlordRanking == null) {
                ListMenu.getInstance().close();
                GameCanvas.showInfo("Xin chờ");
                // The tab is set before the request because its value is what gets sent.
                this.parent.parent.tab = 1;
                Navigator.getInstance().requestData(this.parent.parent.tab);
            } else {
                this.parent.parent.openPlayerRanking(GameData.getInstance().landlordRanking);
            }
        }

    }
}
