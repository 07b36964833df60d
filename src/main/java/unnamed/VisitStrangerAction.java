package unnamed;

import main.SkyGardenMidlet;
import main.Ui;

public final class VisitStrangerAction implements Callback {
    VisitStrangerAction(GardenScreen pGarden) {
    }

    public final void run() {
        Contact friend = (Friend) FriendList.getInstance().getSelected();
        if (friend != null) {
            // Selecting your own id does nothing and shows no message.
            if (friend.id != SkyGardenMidlet.user.id) {

                FriendList.getInstance().hide();
                // The list hides, the waiting prompt shows and progress restarts at 0, all before
                // the visit request.
                Ui.showWaiting("Xin chờ");
                LoadingState.progress = 0;
                ServerApi.getInstance().visitGarden(friend.id);

            }
        } else {
            Ui.showMessage("Không có bạn bè");
        }
    }
}
