/*
 * Action that sends the Navigator to the main-menu screen when executed.
 */
package game;

public final class MainMenuAction implements Action {
    MainMenuAction(final PacketHandler packetHandler) {
    }
    
    public final void execute() {
        Navigator.getInstance().navigate(ScreenIds.MAIN_MENU);
    }
}
