package unnamed;

import game.*;

public final class VisitFriendAction implements Callback {
    private BuildFriendListAction parent;
    private final ItemData friend;

    VisitFriendAction(BuildFriendListAction pParent, ItemData pFriend) {
        parent = pParent;
        friend = pFriend;
    }

    public final void execute() {
        // Applies item id to plot selection[0]. onItemApplied follows straight after, with the
        // same id.
        Navigator.getInstance().plant(ScrollingBoard.boardType == 0, parent.garden.selection[0], friend.id);
        FarmScreen.selectItem(parent.garden, friend.id);
    }
}
