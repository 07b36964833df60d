/*
 * Opens the pending item through the prompt's menu parent, or requests it through Navigator first
 * when none is held yet.
 */
package unnamed;

import game.*;

public final class ItemUseAction implements Callback {
    private ForumPrompt owner;

    ItemUseAction(ForumPrompt pPopup) {
        owner = pPopup;
    }

    public final void execute() {
        if (GameData.getInstance().pendingItem == null) {
            Navigator.getInstance().requestPendingItem();
        } else {
            owner.menu.parent.openItem(GameData.getInstance().pendingItem);
        }
    }
}
