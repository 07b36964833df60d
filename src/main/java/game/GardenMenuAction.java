/*
 * Runs the garden menu row that is currently selected. Rows 0 and 2 are refused while the garden
 * is attacked during battle state 1. Otherwise it shows a waiting notice and asks Navigator for
 * the row's data, or, for row 0 outside an attack, reopens the local farm screen directly.
 */
package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class GardenMenuAction implements Callback {

    private GardenMenu menu;

    GardenMenuAction(GardenMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        // All three conditions must hold; rows -1 and 1 are never blocked here.
        if (GardenMenu.attacked && (menu.selectedIndex == 0
                || menu.selectedIndex == 2)
                && BattleScreen.getInstance().battleState == 1) {
            GameCanvas.showMessage("Vườn bạn bị tấn công! Không thể thao tác trong khu vườn này");
            return;
        }
        GameCanvas.showInfo("Chờ");
        switch (menu.selectedIndex) {
            case -1:
                // Without ChatScreen.married, the love garden first asks for a partner name, capped
                // at 15 characters.
                if (!ChatScreen.married) {
                    GameCanvas.prompt.open("Để sử dụng khu vườn tình yêu, bạn cần kết hôn. Hãy nhập người bạn muốn kết hôn vào", new NameInputAction(this), 0);
                    GameCanvas.prompt.show();
                    GameCanvas.prompt.input.setMaxLength(15);
                    return;
                }
                BaseScreen.nextScreen = 3;
                GameCanvas.showInfo("Chờ");
                Navigator.getInstance().requestLoverGarden(SelriVoMidlet.user.id);
                return;
            case 0:
                // While attacked, row 0 requests the attacked garden with nextScreen 0 and returns
                // before the farm steps below.
                if (GardenMenu.attacked) {
                    BaseScreen.nextScreen = 0;
                    Navigator.getInstance().requestAttackedGarden(SelriVoMidlet.user.id);
                    return;
                } else {
                    FarmScreen.getInstance().reset();
                }
                // The farm's scroll positions are zeroed before prepare and refresh, and then the
                // waiting notice is closed.
                FarmScreen.getInstance().scrollOffsets[1] = 0;
                FarmScreen.getInstance().scrollOffsets[0] = 0;
                FarmScreen.getInstance().scrollTargetY = 0;
                FarmScreen.getInstance().prepare();
                FarmScreen.getInstance().refresh();
                GameCanvas.closeDialog();
                return;
            case 1:
                HelpScreen.getInstance().selectedItem = null;
                // Row 1 sets nextScreen 2 and then sends the three hatchery requests in this
                // order.
                BaseScreen.nextScreen = 2;
                Navigator.getInstance().requestHatchery();
                Navigator.getInstance().requestHatcheryItems();
                Navigator.getInstance().requestHatcheryPage(-1);
                return;
            default:
                Navigator.getInstance().requestGuardGarden((byte) 0);
                return;
        }
    }
}
