/*
 * Opens the level ranking, which is ranking tab 0 of the owning screen.
 */
package game;

import selrivo.main.GameCanvas;

public final class LevelAction implements Callback {
    private PositionMenuAction parent;

    LevelAction(PositionMenuAction parent) {
        this.parent = parent;
    }

    public final void execute() {
        // This mirrors AddressAction: the current tab does nothing, a cached ranking opens at
        // once, and a missing one is requested for tab 0 after a banner.
        if (this.parent.parent.tab != 0) {
            if (GameData.getInstance().levelRanking == null) {
                ListMenu.getInstance().close();
                GameCanvas.showInfo("Thế Giới Game Di Động \n www.gamezone.example ");
                // The tab must be set first because requestData sends it.
                this.parent.parent.tab = 0;
                Navigator.getInstance().requestData(this.parent.parent.tab);
            } else {
                this.parent.parent.openPlayerRanking(GameData.getInstance().levelRanking);
            }
        }

    }
}
