package game;

import selrivo.main.GameCanvas;

public final class ShowInfoAction implements Callback {
    ShowInfoAction(FarmScreen screen) {
    }

    public final void perform() {
        // An empty list does nothing; otherwise the list closes and a missing selection shows a
        // message.
        if (ListMenu.getInstance().itemCount() > 0) {
            ListMenu.getInstance().close();
            FriendEntry entry;
            if ((entry = (FriendEntry) ListMenu.getInstance().selectedItem()) != null) {
                ChatManager.getInstance().openChat(entry);
            } else {
                GameCanvas.showMessage("Không có thông tin");
            }
        }

    }
}
