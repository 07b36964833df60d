/*
 * Keeps a pop-up list's highlight and scroll window in step with input each frame. show resets
 * both to the top; update wraps the highlight, slides firstRow so the highlight stays among the
 * visible rows, and passes fire or a tapped row to choose. choose closes the dialog before running
 * the row's action. When nothing is chosen, the inherited panel handles the soft keys, and paint
 * draws only the rows from firstRow on, clipped to the box.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

/**
 * A pop-up list of MenuItems in a given rectangle. Up and down move the highlight, fire or a tap
 * on a row closes the dialog and runs that row's action; the right soft key runs the cancel item.
 */
public final class ChoiceDialog extends ActionBarPanel {
	private Vector options = new Vector();
	private int selected;
	private int firstRow;
	private int x;
	private int y;
	private int width;
	private int height;

	public ChoiceDialog() {
	}

	public final void setCancelItem(MenuItem cancelItem) {
		this.rightButton = cancelItem;
	}

	public final void show(int x, int y, int width, int height, Vector options) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.options = options;
		this.selected = 0;
		this.firstRow = 0;
	}

	private static int rowHeight() {
		return TextRenderer.font.getHeight() + 6;
	}

	private int visibleRows() {
		// 8 px of the box is padding (4 above the first row), and at least one row is always shown
		// so a very short box still shows the highlight.
		int rows = (this.height - 8) / rowHeight();
		return rows < 1 ? 1 : rows;
	}

	private void choose(int index) {
		MenuItem item = (MenuItem) this.options.elementAt(index);
		GameCanvas.closeDialog();
		if (item.action != null) {
			item.action.execute();
		}
	}

	public final void update() {
		int count = this.options.size();
		if (count > 0) {
			if (GameCanvas.actionPressed[2]) {
				GameCanvas.actionPressed[2] = false;
				// Adding count - 1 instead of subtracting 1 keeps the modulo non-negative: with 5
				// options, 0 goes to 4.
				this.selected = (this.selected + count - 1) % count;
			} else if (GameCanvas.actionPressed[8]) {
				GameCanvas.actionPressed[8] = false;
				this.selected = (this.selected + 1) % count;
			}
			int rows = visibleRows();
			// With 3 visible rows, firstRow 0 and the highlight moved to 3, firstRow becomes 1.
			if (this.selected < this.firstRow) {
				this.firstRow = this.selected;
			} else if (this.selected >= this.firstRow + rows) {
				this.firstRow = this.selected - rows + 1;
			}
			if (GameCanvas.actionPressed[5]) {
				GameCanvas.actionPressed[5] = false;
				choose(this.selected);
				return;
			}
			if (GameCanvas.pointerUp && GameCanvas.isPointerInside(this.x, this.y + 4, this.width, rows * rowHeight() - 1)) {
				// With row height 20, y 100 and a tap at 145: (145 - 104) / 20 = 2 rows below
				// firstRow. A tap below the last option chooses nothing.
				int index = this.firstRow + (GameCanvas.pointerY - this.y - 4) / rowHeight();
				if (index < count) {
					GameCanvas.pointerUp = false;
					choose(index);
					return;
				}
			}
		}
		super.update();
	}

	public final void paint(Graphics g) {
		super.paint(g);
		g.setColor(0xFDE8C5);
		g.fillRoundRect(this.x, this.y, this.width, this.height, 8, 8);
		g.setColor(0x9C440D);
		g.drawRoundRect(this.x, this.y, this.width, this.height, 8, 8);
		g.setClip(this.x, this.y, this.width, this.height);
		int rowY = this.y + 4;
		int last = this.firstRow + visibleRows();
		for (int i = this.firstRow; i < this.options.size() && i < last; i++) {
			if (i == this.selected) {
				g.setColor(0xEFB15E);
				g.fillRect(this.x + 3, rowY, this.width - 5, rowHeight());
			}
			String label = ((MenuItem) this.options.elementAt(i)).label;
			if (label != null) {
				TextRenderer.drawText(g, label, this.x + 8, rowY + 3, 0x9C440D, Graphics.TOP | Graphics.LEFT);
			}
			rowY += rowHeight();
		}
		// The clip goes back to the full screen so later painting is not confined to the box.
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
	}
}
