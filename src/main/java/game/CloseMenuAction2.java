/*
 * Closing entry of the ranking menu: it clears the ranking tab, then closes the list.
 */
package game;

public final class CloseMenuAction2 implements Callback {
    CloseMenuAction2(PositionMenuAction menu) {
    }

    public final void execute() {
        // A tab of -1 lets both ranking entries load again on their next pick.
        if (FarmScreen.getInstance().tab != -1) {
            FarmScreen.getInstance().tab = -1;
        }

        ListMenu.getInstance().close();
    }
}
