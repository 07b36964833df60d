/*
 * Sends a request for the chosen monster kind, with the target taken from the current scene.
 */
package game;

import selrivo.main.GameCanvas;

public final class SelectMonsterAction implements Callback {
    private MonsterListAction parent;
    private final int monsterId;

    SelectMonsterAction(MonsterListAction parent, int monsterId) {
        this.parent = parent;
        this.monsterId = monsterId;
    }

    public final void execute() {
        // On the farm screen, the first owner id is sent with mode 0. Elsewhere, the selected
        // inventory index is sent with mode 1.
        if (GameCanvas.currentScene instanceof FarmScreen) {
            Navigator.getInstance().sendItemRequest(this.parent.parent.ownerIds[0], this.monsterId, 0);
        } else {
            Navigator.getInstance().sendItemRequest(InventoryScreen.getInstance().selectedIndex, this.monsterId, 1);
        }

    }
}
