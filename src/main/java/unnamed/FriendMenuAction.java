package unnamed;

import java.util.Vector;
import main.Ui;

/**
 * Quản lý bạn bè
 */
public final class FriendMenuAction implements Callback {
    FriendMenuAction(GardenScreen pGarden) {
    }

    public final void run() {
        Vector menuItems = new Vector();
        // Insertion order fixes the menu order: each label maps to one action built around this
        // menu.
        menuItems.addElement(new MenuItem("Xóa", new DeleteFriendAction(this)));
        menuItems.addElement(new MenuItem("Xem thông tin", new ViewFriendInfoAction(this)));
        menuItems.addElement(new MenuItem("Tìm kiếm", new SearchFriendAction(this)));
        menuItems.addElement(new MenuItem("Đóng", new CloseFriendMenuAction(this)));
        Ui.menu.show(menuItems, 0);
    }
}
