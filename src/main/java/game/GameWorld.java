package game;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

/**
 * The text prompt dialog: a message, one input field and the soft keys OK (runs the callback,
 * which reads input and closes the dialog itself), Nhập (the phone's editor) and Hủy (closes).
 */
public final class GameWorld extends ActionBarPanel {
	public InputField input = new InputField("", 50, 0);
	private String[] lines = new String[0];
	private final MenuItem cancelItem = new MenuItem("Hủy", new CloseDialogAction2(null));
	private int left;
	private int top;
	private int width;
	private int height;

	public GameWorld() {
		this.input.active = true;
	}

	/**
	 * Sets the message, the OK callback and the input mode (0 text, 1 digits, 2 password), and
	 * clears the field.
	 */
	public final void open(String message, Callback ok, int inputMode) {
		this.leftButton = new MenuItem("OK", ok);
		this.centerButton = this.input.command;
		this.rightButton = this.cancelItem;
		this.input.setText("");
		this.input.setInputMode(inputMode);
		this.width = GameCanvas.dialogWidth;
		this.lines = TextRenderer.wrap(message, this.width - 16);
		this.height = this.lines.length * 15 + TextRenderer.font.getHeight() + 26;
		this.left = GameCanvas.halfWidth - this.width / 2;
		this.top = GameCanvas.halfHeight - this.height / 2;
		this.input.x = this.left + 8;
		this.input.width = this.width - 16;
		this.input.height = TextRenderer.font.getHeight() + 4;
		this.input.y = this.top + 8 + this.lines.length * 15;
	}

	/**
	 * Replaces any open dialog with this one.
	 */
	public final void show() {
		GameCanvas.closeDialog();
		GameCanvas.activeDialog = this;
	}

	public final void onKey(int keyCode) {
		this.input.handleKey(keyCode);
	}

	public final void update() {
		this.input.update();
		super.update();
	}

	public final void paint(Graphics g) {
		super.paint(g);
		g.setColor(0xFDE8C5);
		g.fillRoundRect(this.left, this.top, this.width, this.height, 8, 8);
		g.setColor(0x9C440D);
		g.drawRoundRect(this.left, this.top, this.width, this.height, 8, 8);
		int y = this.top + 5;
		for (int i = 0; i < this.lines.length; i++) {
			TextRenderer.drawText(g, this.lines[i], GameCanvas.halfWidth, y, 0x9C440D, Graphics.TOP | Graphics.HCENTER);
			y += 15;
		}
		this.input.draw(g);
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
	}
}
