/*
 * Sends the chat text to the panel's listener, but ignores any press within 2000 ms of the last
 * send. With no listener nothing happens, and the timestamp only moves after a send.
 */
package game;

public final class ChatSendTask implements Action {
    private ChatPanel panel;

    ChatSendTask(ChatPanel panel) {
        this.panel = panel;
    }
    public final void execute() {
        long currentTimeMillis;
        if ((currentTimeMillis = System.currentTimeMillis()) - this.panel.lastSendTime < 2000L) {
            return;
        }
        if (this.panel.listener != null) {
            this.panel.listener.showMessage(this.panel.field.getText());
            this.panel.field.setText("");
            this.panel.open = false;
            this.panel.lastSendTime = currentTimeMillis;
        }
    }
}
