/*
 * Callback that refreshes the parent of the MainMenuAction2 it was built with.
 */
package unnamed;

import game.*;

public final class OwnerRefreshAction implements Callback {
    private MainMenuAction2 owner;

    OwnerRefreshAction(MainMenuAction2 pPopup) {
        owner = pPopup;
    }

    public final void execute() {
        owner.parent.refresh();
    }
}
