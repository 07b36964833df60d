/*
 * Hides the selection screen, shows a wait banner and requests data with the code 200.
 */
package game;

import selrivo.main.GameCanvas;

public final class PromoPrizeAction implements Callback {
    private PromoMenuAction parent;

    PromoPrizeAction(PromoMenuAction parent) {
        this.parent = parent;
    }

    public final void execute() {
        this.parent.parent.hide();
        GameCanvas.showInfo("Xin chờ");
        Navigator.getInstance().requestData(200);
    }
}
