/*
 * Holds one shared chat input. A lazily created instance owns an input field set in a strip above
 * the bottom bar and three soft-key items wired to the close, send and delete actions. It also
 * keeps the listener that receives sent text and the time of the last send. Opening the panel, or
 * a key press that leaves non-empty text, stores the listener and sets the open flag; update only
 * advances the field while open.
 */
package game;

import selrivo.main.GameCanvas;

// Chat panel
public final class ChatPanel {
    private static ChatPanel instance;
    public InputField field;
    public boolean open;
    MessageListener listener;
    /**
     * Read and written by the send action to keep sends at least two seconds apart.
     */
    long lastSendTime;
    public MenuItem closeButton;
    public MenuItem sendButton;
    public MenuItem deleteButton;

    static {
        Static.regClass(19);
        cinitclone();
    }

    public static ChatPanel getInstance() {
        if (instance == null) {
            return instance = new ChatPanel();
        }
        return instance;
    }

    protected ChatPanel() {
        this.open = false;
        this.closeButton = new MenuItem("\u0110\u00f3ng", new ChatCloseTask(this));
        this.sendButton = new MenuItem("Chat", new ChatSendTask(this));
        this.deleteButton = new MenuItem("X\u00f3a", new ChatDeleteTask(this));
        this.field = new InputField();
        this.field.x = 0;
        this.field.y = GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 22;
        this.field.width = GameCanvas.screenWidth;
        this.field.height = BaseCanvas.fontHeight + 2;
        this.field.active = true;
        this.field.setMaxLength(40);
    }

    // Attaches the callback listener and marks the chat panel as open.
    public final void open(MessageListener listener) {
        this.listener = listener;
        this.open = true;
    }

    public final void appendInput(int key, MessageListener listener) {
        this.field.handleKey(key);
        if (!this.field.getText().equals("")) {
            this.listener = listener;
            this.open = true;
        }
    }

    public final void update() {
        if (!this.open) {
            return;
        }
        this.field.update();
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }
}
