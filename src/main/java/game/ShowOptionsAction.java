/*
 * Requests the shop, with the flag true on board type 0.
 */
package game;

public final class ShowOptionsAction implements Callback {
    ShowOptionsAction(FarmScreen screen) {
    }

    public final void execute() {
        Navigator.getInstance().requestShop(ScrollingBoard.boardType == 0, 1);
    }
}
