package game;

public final class CloseMenuAction2 implements Callback {
    CloseMenuAction2(PositionMenuAction menu) {
    }

    public final void perform() {
        // Same reset as ResetSelectionAction: tab back to -1, then close.
        if (FarmScreen.current().tab != -1) {
            FarmScreen.current().tab = -1;
        }

        ListMenu.getInstance().close();
    }
}
