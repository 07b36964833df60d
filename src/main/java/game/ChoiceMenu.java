/*
 * Shows a modal box of labelled input fields over the screen that opened it, and lets the user
 * move between fields and run the active field's command. The caller fills it with init and then
 * calls setPrevious, which records the underlying screen and shows this one. tick, paint and close
 * all rely on that screen being set. Each tick updates every field and keeps the underlying screen
 * ticking, and paint draws that screen first so the box appears on top.
 */
package game;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

public final class ChoiceMenu extends BaseCanvas {
	/**
	 * Created on first use; clears() drops it, so the next getInstance builds a new one.
	 */
	private static ChoiceMenu instance;
	private InputField[] items;
	private String[] titles;
	/**
	 * Index of the field reached by key presses; selectItem uses it to set the active flag and the
	 * centre command.
	 */
	private int selected = 0;
	private BaseCanvas previousScreen;
	private String title;

	static {
		Static.regClass(25);
		cinitclone();
	}

	public static ChoiceMenu getInstance() {
		if (instance == null) {
			return instance = new ChoiceMenu();
		}
		return instance;
	}

	public final void init(InputField[] items, String[] titles, MenuItem rightButton, MenuItem leftButton, String title) {
		this.rightCommand = rightButton;
		this.leftCommand = leftButton;
		this.title = title;
		this.titles = titles;
		// Box height is a 40 px header plus 45 px per field, so two fields give 40 + 2*45 = 130.
		// Width is 160, or 100 on screens at most 128 px wide.
		this.height = 40 + items.length * 45;
		this.width = 160;
		if (GameCanvas.screenWidth <= 128) {
            width = 100;
        }
		// Centres the box; on a 240 px wide screen with width 160, x = (240 - 160) / 2 = 40.
		this.x = (GameCanvas.screenWidth - this.width) / 2;
		this.y = (GameCanvas.screenHeight - this.height) / 2;
		this.items = items;
		this.selected = 0;
		for (int index = 0; index < this.items.length; index++) {
			// Fields are 50 px narrower than the box and one font line tall. They are centred
			// horizontally, with the first 40 px below the box top and each next one 45 px lower.
			this.items[index].width = this.width - 50;
			this.items[index].height = BaseCanvas.fontHeight + 2;
			this.items[index].y = GameCanvas.halfHeight - this.height / 2 + 40 + index * 45;
			this.items[index].x = GameCanvas.halfWidth - this.items[index].width / 2;
		}
		// The first field starts active and its command becomes the centre command, so init needs
		// at least one field.
		this.items[0].active = true;
		this.centerCommand = this.items[0].command;
	}

	public final void tick() {
		for (int index = 0; index < this.items.length; index++) {
			this.items[index].update();
		}
		this.previousScreen.tick();
	}
	
	public final void onKey(int key) {
        // Key input goes only to the first active field, then to the base class for command
        // handling.
        for (int index = 0; index < this.items.length; index++) {
            if (this.items[index].active) {
                this.items[index].handleKey(key);
                break;
            }
        }
        super.onKey(key);
    }
	
    public final void update() {
        // A pointer release inside field 0 or field 1 activates that field and deactivates the
        // other. This only looks at the first two fields and changes neither selected nor the
        // centre command.
        if (GameCanvas.pointerUp) {
            if (GameCanvas.isPointerInside(this.items[0].x, this.items[0].y, this.items[0].width, this.items[0].height)) {
                this.items[0].active = true;
                this.items[1].active = false;
            }
            if (GameCanvas.isPointerInside(this.items[1].x, this.items[1].y, this.items[1].width, this.items[1].height)) {
                this.items[1].active = true;
                this.items[0].active = false;
            }
        }
        if (GameCanvas.actionPressed[8]) {
            // Each flag is cleared when read, so one press moves the selection one step. Moving
            // forward past the last field wraps to 0, and moving back past 0 wraps to the last
            // field.
            GameCanvas.actionPressed[8] = false;
            this.selected++;
            if (this.selected >= this.items.length) {
                this.selected = 0;
            }
            this.selectItem();
        } else if (GameCanvas.actionPressed[2]) {
            GameCanvas.actionPressed[2] = false;
            this.selected--;
            if (this.selected < 0) {
                this.selected = this.items.length - 1;
            }
            this.selectItem();
        }
        super.update();
    }

    private void selectItem() {
        // Clears the first active field found, then activates the field at selected and adopts its
        // command.
        for (int index = 0; index < this.items.length; index++) {
            if (this.items[index].active) {
                this.items[index].active = false;
                break;
            }
        }
        this.items[this.selected].active = true;
        this.centerCommand = this.items[this.selected].command;
    }

	@Override
	public final void paint(Graphics graphics) {
		this.previousScreen.paint(graphics);
		// Resets the translation left by the underlying screen's paint, so the frame is drawn in
		// screen coordinates, one pixel larger than the box on each side.
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		UiDraw.drawTitledFrame(graphics, this.x - 1, this.y - 1, this.width + 2, this.height + 2, this.title);
		for (int index = 0; index < this.items.length; index++) {
			graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			// Each label is drawn 15 px above its field and 5 px in from the box's left edge.
			TextRenderer.drawLabel(graphics, this.titles[index], this.x + 5, this.items[index].y - 15, 0x9C440D, 0xFDE8C5, Graphics.LEFT);
			this.items[index].draw(graphics);
		}
		super.paint(graphics);
	}

	public final void setPrevious(BaseCanvas previousScreen) {
		this.previousScreen = previousScreen;
		// The box is shown here rather than in init, so the underlying screen is known before this
		// one starts painting and ticking.
		super.show();
	}

	public final void close() {
		// Returns to the saved screen, then drops the references to the fields, titles, right
		// command and screen; setPrevious must run again before the next tick or paint.
		this.previousScreen.show();
		this.items = null;
		this.titles = null;
		this.rightCommand = null;
		this.previousScreen = null;
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
