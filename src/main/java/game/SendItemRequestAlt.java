/*
 * Sends a trade request for the given item id with arguments 1 and 1, then closes the dialog; the
 * handler is ignored.
 */
package game;

import selrivo.main.GameCanvas;

public final class SendItemRequestAlt implements Action {
	private final boolean enabled;
	private final short itemId;

	SendItemRequestAlt(MessageHandler handler, boolean enabled, short itemId) {
		// the flag is always sent as false
		this.enabled = false;
		this.itemId = itemId;
	}

	public final void execute() {
		Navigator.getInstance().sendTradeRequest(enabled, 1, itemId, 1);
		GameCanvas.closeDialog();
	}
}
