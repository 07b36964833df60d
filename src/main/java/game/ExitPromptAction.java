/*
 * Opens a confirmation dialog whose confirm callback, ExitConfirmAction, logs out and closes the
 * game's stores.
 */
package game;

import selrivo.main.GameCanvas;

public final class ExitPromptAction implements Callback {

    final GardenMenu menu;

    ExitPromptAction(GardenMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn thoát không?", new ExitConfirmAction(this));
    }
}
