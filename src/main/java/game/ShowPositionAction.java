/*
 * Shows a banner and requests the player's own position with -1.
 */
package game;

import selrivo.main.GameCanvas;

public final class ShowPositionAction implements Callback {
    ShowPositionAction(PositionMenuAction menu) {
    }

    public final void execute() {
        GameCanvas.showInfo("Thế Giới Game Di Động \n www.gamezone.example ");
        Navigator.getInstance().requestPosition(-1);
    }
}
