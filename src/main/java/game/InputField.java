package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

/**
 * A one-line text box drawn on the game canvas. Keys typed on the canvas go straight into it;
 * its command (shown on the centre soft key while it has focus) opens the phone's own text
 * editor instead, for keypads without letters.
 */
public final class InputField implements CommandListener {
	/** Mode: any text. */
	private static final int MODE_ANY = 0;
	/** Mode: digits only. */
	private static final int MODE_NUMERIC = 1;
	/** Mode: any text, shown as stars. */
	private static final int MODE_PASSWORD = 2;

	/** Needed to open the native editor and to come back to the canvas. */
	public static SelriVoMidlet midlet;
	public static GameCanvas canvas;

	public int x, y, width, height;
	/** A field only shows its caret while active; its owner gives it the keys. */
	public boolean active;
	/** Opens the native editor for this field. */
	public MenuItem command;

	private String text = "";
	private int maxLength = 50;
	private int inputMode = MODE_ANY;
	private int blink;
	private TextBox editor;
	private Command okCommand;

	public InputField() {
		this.width = 100;
		this.height = TextRenderer.font.getHeight() + 2;
		this.command = new MenuItem("Nhập", new Callback() {
			public void execute() {
				openEditor();
			}
		});
	}

	public InputField(String text, int maxLength, int inputMode) {
		this();
		this.maxLength = maxLength;
		this.inputMode = inputMode;
		setText(text);
	}

	/**
	 * Account names may use only letters, digits, underscore and dot.
	 */
	public static boolean isAllowedChar(char c) {
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '.';
	}

	public final String getText() {
		return this.text;
	}

	/**
	 * Null counts as empty; text over the limit is cut.
	 */
	public final void setText(String text) {
		if (text == null) {
			text = "";
		}
		if (text.length() > this.maxLength) {
			text = text.substring(0, this.maxLength);
		}
		this.text = text;
	}

	/**
	 * Text already longer than the new limit is cut.
	 */
	public final void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		setText(this.text);
	}

	/**
	 * 0 any text, 1 digits, 2 password, 3 plain text.
	 */
	public final void setInputMode(int inputMode) {
		this.inputMode = inputMode;
	}

	public final void backspace() {
		if (this.text.length() > 0) {
			this.text = this.text.substring(0, this.text.length() - 1);
		}
	}

	/**
	 * Takes a raw key code. Printable character codes are typed (digits only in numeric mode) up
	 * to the length limit; 8 and the clear key -8 delete the last character. Other codes, such as
	 * the soft keys and arrows, are left to the screen.
	 */
	public final void handleKey(int keyCode) {
		if (keyCode == -8 || keyCode == 8) {
			backspace();
			this.blink = 0;
		} else if (keyCode >= 32 && keyCode != 127 && keyCode <= 0xFFFF) {
			char c = (char) keyCode;
			if (this.inputMode == MODE_NUMERIC && (c < '0' || c > '9')) {
				return;
			}
			if (this.text.length() < this.maxLength) {
				this.text += c;
			}
			// The caret shows at once after typing.
			this.blink = 0;
		}
	}

	/**
	 * Runs the caret blink: 5 frames on, 5 off.
	 */
	public final void update() {
		this.blink = (this.blink + 1) % 10;
	}

	/**
	 * Shows the phone's text editor with the current text; OK writes the text back and returns
	 * to the game canvas.
	 */
	public final void openEditor() {
		int constraints = TextField.ANY;
		if (this.inputMode == MODE_NUMERIC) {
			constraints = TextField.NUMERIC;
		} else if (this.inputMode == MODE_PASSWORD) {
			constraints = TextField.ANY | TextField.PASSWORD;
		}
		try {
			this.editor = new TextBox(this.command.label, this.text, this.maxLength, constraints);
		} catch (IllegalArgumentException e) {
			// The current text does not suit the constraints.
			this.editor = new TextBox(this.command.label, "", this.maxLength, constraints);
		}
		if (this.okCommand == null) {
			this.okCommand = new Command("OK", Command.OK, 1);
		}
		this.editor.addCommand(this.okCommand);
		this.editor.setCommandListener(this);
		Display.getDisplay(midlet).setCurrent(this.editor);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == this.okCommand && d == this.editor) {
			setText(this.editor.getString());
			this.editor = null;
			Display.getDisplay(midlet).setCurrent(canvas);
		}
	}

	/**
	 * A white box with the text, stars in password mode, and a blinking caret while active. The
	 * clip is narrowed to the box, so long text shows its end.
	 */
	public final void draw(Graphics g) {
		g.setClip(this.x, this.y, this.width + 1, this.height + 1);
		g.setColor(0xFFFFFF);
		g.fillRect(this.x, this.y, this.width, this.height);
		g.setColor(this.active ? 0xE24B14 : 0x9C440D);
		g.drawRect(this.x, this.y, this.width, this.height);
		String shown = this.text;
		if (this.inputMode == MODE_PASSWORD) {
			StringBuffer stars = new StringBuffer();
			for (int i = 0; i < this.text.length(); i++) {
				stars.append('*');
			}
			shown = stars.toString();
		}
		int textWidth = TextRenderer.font.stringWidth(shown);
		int textX = this.x + 3;
		// Text wider than the box slides left so the caret stays inside.
		if (textWidth > this.width - 6) {
			textX -= textWidth - (this.width - 6);
		}
		int fontHeight = TextRenderer.font.getHeight();
		int textY = this.y + (this.height - fontHeight) / 2;
		g.setClip(this.x + 1, this.y + 1, this.width - 1, this.height - 1);
		TextRenderer.drawText(g, shown, textX, textY, 0x000000, Graphics.TOP | Graphics.LEFT);
		if (this.active && this.blink < 5) {
			g.setColor(0x000000);
			g.fillRect(textX + textWidth + 1, textY, 1, fontHeight);
		}
	}
}
