package unnamed;

import java.util.Vector;

public final class BuildFriendListAction implements Callback {
    final GardenScreen garden;

    BuildFriendListAction(GardenScreen pGarden) {
        garden = pGarden;
    }

    public final void run() {
        Vector menuItems = new Vector();
        int size = 0;
        // Entries are inventory items: ownItems in mode 0, otherItems otherwise. The size and the
        // element lookup must use the same test, or indices drift.
        size = ViewState.mode == 0 ? PlayerData.getInstance().ownItems.size() : PlayerData.getInstance().otherItems.size();

        for (int i = 0; i < size; i++) {
            InventoryItem friend = ViewState.mode == 0 ? (InventoryItem) PlayerData.getInstance().ownItems.elementAt(i) : (InventoryItem) PlayerData.getInstance().otherItems.elementAt(i);
            menuItems.addElement(new FriendEntryMenuItem(this,
                    new StringBuffer().append(friend.name).append("(").append(friend.count).append(")").toString(),
                    new VisitFriendAction(this, friend),
                    friend));
        }

        // The list is shown with kind 1. The plant list passes 2.
        GardenScreen.showItemList(garden, menuItems, 1);
    }
}
