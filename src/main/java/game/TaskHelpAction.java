/*
 * Shows a wait banner and requests the quest list from the server.
 */
package game;

import selrivo.main.GameCanvas;

public final class TaskHelpAction implements Callback {
    TaskHelpAction(MainMenuAction2 menu) {
    }

    public final void execute() {
        GameCanvas.showInfo("Xin chờ");
        Navigator.getInstance().requestQuests();
    }
}
