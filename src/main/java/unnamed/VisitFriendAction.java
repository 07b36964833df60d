package unnamed;

import game.*;

public final class VisitFriendAction implements Callback {
    private BuildFriendListAction parent;
    private final ItemData item;

    VisitFriendAction(BuildFriendListAction pParent, ItemData pItem) {
        parent = pParent;
        item = pItem;
    }

    public final void execute() {
        // Applies item id to plot selection[0]. selectItem follows straight after, with the
        // same id.
        Navigator.getInstance().plant(ScrollingBoard.boardType == 0, parent.garden.selection[0], item.id);
        FarmScreen.selectItem(parent.garden, item.id);
    }
}
