/*
 * Action that shows a wait message, queues the main menu and visits the user's garden.
 */
package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class RetreatAction implements Action {
    RetreatAction(final BattleScreen battle) {
    }
    
    public final void execute() {
        GameCanvas.showInfo("Ch\u1edd");
        BaseScreen.nextScreen = ScreenIds.MAIN_MENU;
        Navigator.getInstance().visitGarden(SelriVoMidlet.user.id);
    }
}
