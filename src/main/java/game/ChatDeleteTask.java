package game;

public final class ChatDeleteTask implements Action {
    private ChatPanel panel;

    ChatDeleteTask(ChatPanel panel) {
        this.panel = panel;
    }
    // Deletes one character and closes the panel once the input is empty.
    public final void execute() {
        this.panel.field.backspace();
        if (this.panel.field.getText().equals("")) {
            this.panel.open = false;
        }
    }
}
