package game;

import selrivo.main.GameCanvas;

public final class ResetGameScreen implements Callback {
    ResetGameScreen(MainMenuAction2 menu) {
    }

    /**
     * Only shows the wait banner; no request is sent here.
     */
    public final void perform() {
        GameCanvas.showInfo("Xin chờ");
    }
}
