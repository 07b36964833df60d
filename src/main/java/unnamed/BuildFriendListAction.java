package unnamed;

import game.*;
import java.util.Vector;

public final class BuildFriendListAction implements Callback {
    final FarmScreen garden;

    BuildFriendListAction(FarmScreen pGarden) {
        garden = pGarden;
    }

    public final void execute() {
        Vector menuItems = new Vector();
        int size = 0;
        // Entries are inventory items: cropItems in mode 0, friendCropItems otherwise. The size and the
        // element lookup must use the same test, or indices drift.
        size = ScrollingBoard.boardType == 0 ? GameData.getInstance().cropItems.size() : GameData.getInstance().friendCropItems.size();

        for (int i = 0; i < size; i++) {
            ItemData item = ScrollingBoard.boardType == 0 ? (ItemData) GameData.getInstance().cropItems.elementAt(i) : (ItemData) GameData.getInstance().friendCropItems.elementAt(i);
            menuItems.addElement(new FriendEntryMenuItem(this,
                    new StringBuffer().append(item.name).append("(").append(item.count).append(")").toString(),
                    new VisitFriendAction(this, item),
                    item));
        }

        // The list is shown with kind 1. The plant list passes 2.
        FarmScreen.openList(garden, menuItems, 1);
    }
}
