package unnamed;

import game.*;
import selrivo.main.SelriVoMidlet;
import selrivo.main.GameCanvas;

public final class EnterFriendGardenAction implements Callback {
    private final MapEntity friend;

    EnterFriendGardenAction(FarmScreen myGarden, MapEntity pFriend) {
        friend = pFriend;
    }

    public final void execute() {
        // setVisitor must run first, because the request reads user.visitTarget.id. The
        // dialog closes last.
        SelriVoMidlet.user.setVisitor(((FriendEntry) friend).id);
        Navigator.getInstance().requestVisit(SelriVoMidlet.user.caption, SelriVoMidlet.user.visitTarget.id);
        GameCanvas.closeDialog();
    }
}
