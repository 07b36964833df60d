package unnamed;

import game.*;
import selrivo.main.SelriVoMidlet;
import selrivo.main.GameCanvas;

public final class VisitStrangerAction implements Callback {
    VisitStrangerAction(FarmScreen pGarden) {
    }

    public final void execute() {
        MapEntity friend = (FriendEntry) ListMenu.getInstance().selectedItem();
        if (friend != null) {
            // Selecting your own id does nothing and shows no message.
            if (friend.id != SelriVoMidlet.user.id) {

                ListMenu.getInstance().close();
                // The list hides, the waiting prompt shows and the next screen is set to 0 (the
                // farm), all before the visit request.
                GameCanvas.showInfo("Xin chờ");
                BaseScreen.nextScreen = 0;
                Navigator.getInstance().visitFriend(friend.id);

            }
        } else {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
