/*
 * Parses the amount typed into the shared prompt and sends a trade of the screen's target item to
 * the selected friend.
 */
package game;

import selrivo.main.GameCanvas;

public final class AmountConfirmAction implements Callback {
    private AmountPromptAction parent;

    AmountConfirmAction(AmountPromptAction parent) {
        this.parent = parent;
    }

    public final void execute() {
        // Text that parseInt rejects, such as an empty or overlong number, and a null selection
        // both land in the catch. The dialog then stays open with an error.
        try {
            int amount = Integer.parseInt(GameCanvas.prompt.input.getText().trim());
            FriendEntry entry = (FriendEntry) ListMenu.getInstance().selectedItem();
            Navigator.getInstance().sendTrade(entry.id, this.parent.parent.target.kind, this.parent.parent.target.id, amount);
            GameCanvas.closeDialog();
        } catch (Exception e) {
            GameCanvas.showMessage("Không hợp lệ");
        }

    }
}
