package unnamed;

public final class OpenPanelAction implements Callback {
    OpenPanelAction(HomeScreen pOwner) {
    }

    public final void run() {
        // Only asks the server to open panel 1. No local state changes.
        ServerApi.getInstance().openPanel(1);
    }
}
