package unnamed;

import main.SkyGardenMidlet;
import main.Ui;

public final class EnterFriendGardenAction implements Callback {
    private final Contact friend;

    EnterFriendGardenAction(GardenScreen myGarden, Contact pFriend) {
        friend = pFriend;
    }

    public final void run() {
        // selectFriend must run first, because the request reads user.selectedFriend.id. The
        // dialog closes last.
        SkyGardenMidlet.user.selectFriend(((Tile) friend).id);
        ServerApi.getInstance().request(SkyGardenMidlet.user.name, SkyGardenMidlet.user.selectedFriend.id);
        Ui.closeDialog();
    }
}
