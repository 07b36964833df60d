package game;

public final class ResetSelectionAction implements Callback {
    ResetSelectionAction(FriendMenuAction menu) {
    }

    public final void perform() {
        // Clears the current farm tab to -1 before closing the list.
        if (FarmScreen.current().tab != -1) {
            FarmScreen.current().tab = -1;
        }

        ListMenu.getInstance().close();
    }
}
