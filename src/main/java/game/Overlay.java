package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

/**
 * The pop-up menu over the scene: a text list above a soft key, or a row of icon cells. While it
 * is visible the canvas gives it the input instead of the scene. Choosing an item hides the menu
 * and runs the item's action; a soft key or a tap outside only hides it.
 */
public final class Overlay {
	public boolean visible;
	private Vector items;
	private int selected;
	private boolean iconMode;
	/** Text menu: 0 above the left soft key, 1 above the right one. */
	private int side;
	/** Icon menu: centre x and top y of the first row, and the cell size. */
	private int centerX;
	private int top;
	private int cell;
	/** Text menu: first row shown, when not all rows fit. */
	private int firstRow;
	/** Pixels the menu still has to slide up after opening. */
	private int slide;

	/**
	 * The canvas's overlay, made on first use if the canvas has none yet.
	 */
	public static Overlay getInstance() {
		if (GameCanvas.overlay == null) {
			GameCanvas.overlay = new Overlay();
		}
		return GameCanvas.overlay;
	}

	/**
	 * Opens a text menu of MenuItems above the left (side 0) or right (side 1) soft key.
	 */
	public final void showMenu(Vector items, int side) {
		this.items = items;
		this.iconMode = false;
		this.side = side;
		open();
	}

	/**
	 * Opens an icon menu: cells of cell x cell px drawn by MenuItem.paint, centred on cx with the
	 * top at y. Rows that do not fit the screen width wrap upwards.
	 */
	public final void showMenu(Vector items, int cx, int y, int cell) {
		this.items = items;
		this.iconMode = true;
		this.centerX = cx;
		this.top = y;
		this.cell = cell;
		open();
	}

	/**
	 * Shows the last menu again.
	 */
	public final void show() {
		if (this.items != null && this.items.size() > 0) {
			this.visible = true;
			clearKeys();
		}
	}

	private void open() {
		this.selected = 0;
		this.firstRow = 0;
		this.slide = 40;
		show();
	}

	private void hide() {
		this.visible = false;
		clearKeys();
	}

	/**
	 * The key or tap that opened or closed the menu must not act again.
	 */
	private static void clearKeys() {
		GameCanvas.clearActions();
		GameCanvas.actionReleased[5] = false;
		GameCanvas.actionReleased[12] = false;
		GameCanvas.actionReleased[13] = false;
	}

	private void choose(int index) {
		MenuItem item = (MenuItem) this.items.elementAt(index);
		hide();
		if (item.action != null) {
			item.action.execute();
		}
	}

	private int columns() {
		int columns = (GameCanvas.screenWidth - 8) / this.cell;
		if (columns < 1) {
			columns = 1;
		}
		return columns < this.items.size() ? columns : this.items.size();
	}

	private int rowHeight() {
		return TextRenderer.font.getHeight() + 6;
	}

	/** Rows of the text menu that fit above the soft key bar. */
	private int visibleRows() {
		int rows = (GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 12) / rowHeight();
		if (rows < 1) {
			rows = 1;
		}
		return rows < this.items.size() ? rows : this.items.size();
	}

	private int menuWidth() {
		int width = 80;
		for (int i = 0; i < this.items.size(); i++) {
			String label = ((MenuItem) this.items.elementAt(i)).label;
			if (label != null && TextRenderer.font.stringWidth(label) + 20 > width) {
				width = TextRenderer.font.stringWidth(label) + 20;
			}
		}
		return width < GameCanvas.screenWidth - 4 ? width : GameCanvas.screenWidth - 4;
	}

	private int menuX() {
		return this.side == 0 ? 2 : GameCanvas.screenWidth - menuWidth() - 2;
	}

	private int menuY() {
		return GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 2 - (visibleRows() * rowHeight() + 8);
	}

	/** Left edge of the icon cells. */
	private int iconLeft() {
		return this.centerX - columns() * this.cell / 2;
	}

	/** Top of the icon cells: extra rows go above the given y. */
	private int iconTop() {
		int rows = (this.items.size() + columns() - 1) / columns();
		return this.top - (rows - 1) * this.cell;
	}

	/**
	 * Arrows move (up/down in a text menu; left/right, and up/down by a row, in an icon menu),
	 * fire chooses, the soft keys close. A tap on an item chooses it, a tap elsewhere closes.
	 */
	public final void handleInput() {
		int count = this.items.size();
		if (count == 0) {
			hide();
			return;
		}
		if (GameCanvas.pointerUp) {
			GameCanvas.pointerUp = false;
			int hit = itemAt(GameCanvas.pointerX, GameCanvas.pointerY);
			if (hit >= 0) {
				this.selected = hit;
				choose(hit);
			} else {
				hide();
			}
			return;
		}
		int step = 0;
		if (GameCanvas.actionPressed[2]) {
			GameCanvas.actionPressed[2] = false;
			step = this.iconMode ? -columns() : -1;
		} else if (GameCanvas.actionPressed[8]) {
			GameCanvas.actionPressed[8] = false;
			step = this.iconMode ? columns() : 1;
		} else if (GameCanvas.actionPressed[4]) {
			GameCanvas.actionPressed[4] = false;
			step = this.iconMode ? -1 : 0;
		} else if (GameCanvas.actionPressed[6]) {
			GameCanvas.actionPressed[6] = false;
			step = this.iconMode ? 1 : 0;
		}
		if (step == 1 || step == -1) {
			// Single steps wrap around the ends.
			this.selected = (this.selected + step + count) % count;
		} else if (step != 0 && this.selected + step >= 0 && this.selected + step < count) {
			this.selected += step;
		}
		if (GameCanvas.actionPressed[5]) {
			GameCanvas.actionPressed[5] = false;
			choose(this.selected);
			return;
		}
		boolean right;
		if (GameCanvas.softKeyMode) {
			right = GameCanvas.actionReleased[13];
		} else {
			right = GameCanvas.actionPressed[13];
		}
		MenuItem current = (MenuItem) this.items.elementAt(this.selected);
		if (GameCanvas.actionPressed[12] && current.infoAction != null) {
			// An item with its own info (MonsterMenuItem) shows it on the left soft key.
			GameCanvas.actionPressed[12] = false;
			hide();
			current.infoAction.execute();
			return;
		}
		if (GameCanvas.actionPressed[12] || right) {
			hide();
		}
	}

	/**
	 * Index of the item under a screen point, or -1.
	 */
	private int itemAt(int px, int py) {
		if (this.iconMode) {
			int columns = columns();
			int left = iconLeft();
			int top = iconTop();
			if (px < left || py < top || px >= left + columns * this.cell) {
				return -1;
			}
			int index = (py - top) / this.cell * columns + (px - left) / this.cell;
			return index < this.items.size() ? index : -1;
		}
		int left = menuX();
		int top = menuY() + 4;
		if (px < left || px >= left + menuWidth() || py < top || py >= top + visibleRows() * rowHeight()) {
			return -1;
		}
		int index = this.firstRow + (py - top) / rowHeight();
		return index < this.items.size() ? index : -1;
	}

	/**
	 * Slides the menu in and keeps the selected row of a long text menu in view.
	 */
	public final void update() {
		this.slide >>= 1;
		int rows = visibleRows();
		if (this.selected < this.firstRow) {
			this.firstRow = this.selected;
		} else if (this.selected >= this.firstRow + rows) {
			this.firstRow = this.selected - rows + 1;
		}
	}

	public final void paint(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight - GameCanvas.bottomBarHeight);
		g.translate(0, this.slide);
		if (this.iconMode) {
			paintIcons(g);
		} else {
			paintText(g);
		}
		g.translate(0, -this.slide);
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
	}

	private static void paintBox(Graphics g, int x, int y, int w, int h) {
		g.setColor(0xFDE8C5);
		g.fillRoundRect(x, y, w, h, 8, 8);
		g.setColor(0x9C440D);
		g.drawRoundRect(x, y, w, h, 8, 8);
	}

	private void paintText(Graphics g) {
		int x = menuX();
		int y = menuY();
		int w = menuWidth();
		int rowHeight = rowHeight();
		int rows = visibleRows();
		paintBox(g, x, y, w, rows * rowHeight + 8);
		y += 4;
		for (int i = this.firstRow; i < this.firstRow + rows; i++) {
			MenuItem item = (MenuItem) this.items.elementAt(i);
			if (i == this.selected) {
				g.setColor(0xEFB15E);
				g.fillRect(x + 3, y, w - 5, rowHeight);
			}
			if (item.label != null) {
				TextRenderer.drawText(g, item.label, x + 10, y + 3, 0x9C440D, Graphics.TOP | Graphics.LEFT);
			}
			y += rowHeight;
		}
		// Marks that more rows are hidden above or below.
		g.setColor(0x9C440D);
		if (this.firstRow > 0) {
			g.fillTriangle(x + w / 2 - 4, menuY() + 4, x + w / 2 + 4, menuY() + 4, x + w / 2, menuY());
		}
		if (this.firstRow + rows < this.items.size()) {
			g.fillTriangle(x + w / 2 - 4, y + 4, x + w / 2 + 4, y + 4, x + w / 2, y + 8);
		}
	}

	private void paintIcons(Graphics g) {
		int columns = columns();
		int left = iconLeft();
		int top = iconTop();
		int rows = (this.items.size() + columns - 1) / columns;
		paintBox(g, left - 4, top - 4, columns * this.cell + 8, rows * this.cell + 8);
		for (int i = 0; i < this.items.size(); i++) {
			int cx = left + i % columns * this.cell;
			int cy = top + i / columns * this.cell;
			if (i == this.selected) {
				g.setColor(0xEFB15E);
				g.fillRoundRect(cx, cy, this.cell, this.cell, 6, 6);
			}
			((MenuItem) this.items.elementAt(i)).paint(g, cx + 2, cy + 1);
		}
		// The selected item's name sits above the cells.
		String label = ((MenuItem) this.items.elementAt(this.selected)).label;
		if (label != null && label.length() > 0) {
			int w = TextRenderer.font.stringWidth(label) + 10;
			int h = TextRenderer.font.getHeight() + 4;
			int lx = this.centerX - w / 2;
			if (lx < 0) {
				lx = 0;
			}
			if (lx + w > GameCanvas.screenWidth) {
				lx = GameCanvas.screenWidth - w;
			}
			paintBox(g, lx, top - 8 - h, w, h);
			TextRenderer.drawText(g, label, lx + 5, top - 6 - h, 0x9C440D, Graphics.TOP | Graphics.LEFT);
		}
	}
}
