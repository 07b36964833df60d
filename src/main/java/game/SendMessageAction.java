/*
 * Sends the prompt's trimmed text as a message to both friends of a pair and closes the dialog;
 * blank text only shows a warning, without closing the dialog.
 */
package game;

import selrivo.main.GameCanvas;

public final class SendMessageAction implements Action {
	private final FriendEntry[] targets;

	SendMessageAction(ListMenu dlg, FriendEntry[] targets) {
		this.targets = targets;
	}

	public final void execute() {
		String content;
        if ((content = GameCanvas.prompt.input.getText().trim()).length() > 0) {
            Navigator.getInstance().sendMessage(this.targets[0].id, content);
            Navigator.getInstance().sendMessage(this.targets[1].id, content);
            GameCanvas.closeDialog();
            return;
        }
        GameCanvas.showMessage("Không được để trống!");
	}
}
