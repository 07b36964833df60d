/*
 * Shows a banner, sets the screen to open next and requests the player's own farm.
 */
package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class ExitGameAction implements Callback {
    ExitGameAction(FarmScreen screen) {
    }

    public final void execute() {
        GameCanvas.showInfo("Thế Giới Game Di Động \n www.gamezone.example ");
        // This is set before the request, whose answer leads to the next screen.
        BaseScreen.nextScreen = ScreenIds.MAIN_MENU;
        Navigator.getInstance().openFarm(SelriVoMidlet.user.id);
    }
}
