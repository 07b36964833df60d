/*
 * Opens an overlay menu of four entries. Their labels are paired with DeleteFriendAction,
 * OpenInboxAction, CloseListAction and ResetSelectionAction, in that order, and each callback is
 * built with this object.
 */
package unnamed;

import game.*;
import java.util.Vector;
import selrivo.main.GameCanvas;

/**
 * Quản lý bạn bè
 */
public final class FriendMenuAction implements Callback {
    FriendMenuAction(FarmScreen pGarden) {
    }

    public final void execute() {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem("Xóa", new DeleteFriendAction(this)));
        menuItems.addElement(new MenuItem("Xem thông tin", new OpenInboxAction(this)));
        menuItems.addElement(new MenuItem("Tìm kiếm", new CloseListAction(this)));
        menuItems.addElement(new MenuItem("Đóng", new ResetSelectionAction(this)));
        GameCanvas.overlay.showMenu(menuItems, 0);
    }
}
