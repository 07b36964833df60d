/*
 * Shows a banner and requests the promotion details.
 */
package game;

import selrivo.main.GameCanvas;

public final class PromoDetailAction implements Callback {
    PromoDetailAction(PromoMenuAction menu) {
    }

    public final void execute() {
        GameCanvas.showInfo("Thế Giới Game Di Động \n www.gamezone.example ");
        Navigator.getInstance().requestPromoDetail();
    }
}
