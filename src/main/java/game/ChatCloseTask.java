/*
 * Closing action for the chat panel: empties its input field and marks the panel closed.
 */
package game;

public final class ChatCloseTask implements Action {
    private ChatPanel panel;

    ChatCloseTask(ChatPanel panel) {
        this.panel = panel;
    }
    public final void execute() {
        this.panel.field.setText("");
        this.panel.open = false;
    }
}
