package unnamed;

import main.Ui;

public final class RefreshFriendsAction implements Callback {
    RefreshFriendsAction(GardenScreen pGarden) {
    }

    public final void run() {
        FriendList.getInstance().hide();
        MessageView.getInstance().active = false;
        // The list is hidden first. With no selection the view stays inactive, but state is still
        // reset to 0.
        Contact friend = (Friend) FriendList.getInstance().getSelected();
        if (friend != null) {
            MessageView.getInstance().open(friend.id, friend.name, ((Friend) friend).status);
            MessageView.getInstance().show(Ui.currentScreen);
        }
        GameCanvas.state = 0;
    }
}
