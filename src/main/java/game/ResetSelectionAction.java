/*
 * Clears the farm screen's ranking tab and closes the list menu.
 */
package game;

public final class ResetSelectionAction implements Callback {
    public ResetSelectionAction(Callback menu) {
    }

    public final void execute() {
        // The tab is reset to -1 only when it holds another value.
        if (FarmScreen.getInstance().tab != -1) {
            FarmScreen.getInstance().tab = -1;
        }

        ListMenu.getInstance().close();
    }
}
