package game;

import selrivo.main.GameCanvas;

public final class ExitConfirmAction implements Callback {

    private ExitPromptAction owner;

    ExitConfirmAction(ExitPromptAction owner) {
        this.owner = owner;
    }

    /**
     * Logs out and returns to the login screen before closing the four record stores, then clears
     * three store references and closes the dialog.
     */
    public final void execute() {
        owner.menu.onShow();
        Navigator.getInstance().logout();
        GameCanvas.loginScreen.stop();
        GameData.closeStore(GameData.getInstance().userStore);
        GameData.closeStore(GameData.getInstance().gardenStore);
        GameData.closeStore(GameData.getInstance().itemStore);
        GameData.closeStore(GameData.getInstance().configStore);
        GameData.getInstance().userStore = null;
        GameData.getInstance().gardenStore = null;
        GameData.getInstance().itemStore = null;
        GameCanvas.closeDialog();
    }
}
