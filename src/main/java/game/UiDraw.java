package game;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

/**
 * Panels, windows and markers in the game's colours. The instance keeps one centred titled window
 * that a menu sets up when shown and paints every frame.
 */
public final class UiDraw {
	private static final int BORDER = 0x9C440D;
	private static final int FILL = 0xFDE8C5;
	private static final int ACCENT = 0xEFB15E;
	private static final int LINE = 0xCC7722;
	private static final int TITLE = 0xE24B14;
	/** Height of a window's title bar; the content starts below it. */
	private static final int HEADER = 25;

	private static UiDraw instance;

	private String title;
	private int x, y, width, height, round;

	public static UiDraw getInstance() {
		if (instance == null) {
			instance = new UiDraw();
		}
		return instance;
	}

	/**
	 * Sets the window painted by paint: w x h, centred on the screen, with corners of radius
	 * round.
	 */
	public void setup(String title, int w, int h, int round) {
		this.title = title;
		this.width = w;
		this.height = h;
		this.round = round;
		this.x = GameCanvas.screenWidth - w >> 1;
		this.y = GameCanvas.screenHeight - h >> 1;
	}

	public void paint(Graphics g) {
		window(g, this.title, null, 0, this.x, this.y, this.width, this.height, TITLE, this.round);
	}

	/**
	 * A panel with a title bar of color. With tabs the bar holds one tab per name instead, from x
	 * + 10, each 10 px wider than its name and 20 high, the tab selTab filled.
	 */
	public static void drawWindow(Graphics g, String title, String[] tabs, int selTab, int x, int y, int w, int h, int color) {
		window(g, title, tabs, selTab, x, y, w, h, color, 7);
	}

	private static void window(Graphics g, String title, String[] tabs, int selTab, int x, int y, int w, int h, int color, int round) {
		drawPanel(g, x, y, w, h, round);
		if (tabs == null) {
			g.setColor(color);
			g.fillRoundRect(x + 3, y + 3, w - 6, HEADER - 3, 10, 10);
			if (title != null) {
				TextRenderer.drawLabel(g, title, x + w / 2, y + 3 + (HEADER - 3) / 2, FILL, BORDER, Graphics.HCENTER | Graphics.VCENTER);
			}
			return;
		}
		int tabX = x + 10;
		for (int i = 0; i < tabs.length; i++) {
			int tabW = 10 + TextRenderer.font.stringWidth(tabs[i]);
			g.setColor(i == selTab ? color : ACCENT);
			g.fillRoundRect(tabX, y + 3, tabW, 20, 8, 8);
			if (i == selTab) {
				TextRenderer.drawLabel(g, tabs[i], tabX + tabW / 2, y + 13, FILL, BORDER, Graphics.HCENTER | Graphics.VCENTER);
			} else {
				TextRenderer.drawText(g, tabs[i], tabX + tabW / 2, y + 13, BORDER, Graphics.HCENTER | Graphics.VCENTER);
			}
			tabX += tabW;
		}
		g.setColor(color);
		g.drawLine(x + 3, y + 23, x + w - 4, y + 23);
	}

	/**
	 * A window in the title colour around a form; the form starts below the 25 px title bar.
	 */
	public static void drawTitledFrame(Graphics g, int x, int y, int w, int h, String title) {
		drawWindow(g, title, null, 0, x, y, w, h, TITLE);
	}

	/**
	 * A cream panel with a brown border and corners of radius round (0 for square ones).
	 */
	public static void drawPanel(Graphics g, int x, int y, int w, int h, int round) {
		int arc = round << 1;
		g.setColor(BORDER);
		g.fillRoundRect(x, y, w, h, arc, arc);
		g.setColor(FILL);
		g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, arc, arc);
		g.setColor(ACCENT);
		g.drawRoundRect(x + 3, y + 3, w - 7, h - 7, arc, arc);
	}

	/**
	 * Background of the selected row, corners of radius round.
	 */
	public static void drawHighlight(Graphics g, int x, int y, int w, int h, int round) {
		int arc = round << 1;
		g.setColor(ACCENT);
		g.fillRoundRect(x, y, w, h, arc, arc);
		g.setColor(LINE);
		g.drawRoundRect(x, y, w - 1, h - 1, arc, arc);
	}

	/**
	 * A left arrow ending at x and a right arrow ending at x + w, beside a line of text whose top
	 * is y; both move phase pixels outward.
	 */
	public static void drawArrows(Graphics g, int x, int y, int w, int phase) {
		int cy = y + TextRenderer.font.getHeight() / 2;
		int left = x - phase;
		int right = x + w + phase;
		g.setColor(BORDER);
		g.fillTriangle(left, cy, left + 6, cy - 5, left + 6, cy + 5);
		g.fillTriangle(right, cy, right - 6, cy - 5, right - 6, cy + 5);
	}

	/**
	 * The pot of crop inside a w x h panel: its title, level and count.
	 */
	public static void drawItemInfo(Graphics g, int x, int y, int w, int h, Crop crop) {
		if (crop.pot == null) {
			return;
		}
		g.setClip(x, y, w, h);
		int line = TextRenderer.font.getHeight() + 3;
		int top = y + 8;
		TextRenderer.drawLabel(g, crop.pot.title, x + w / 2, top, BORDER, FILL, Graphics.HCENTER);
		top += line + 4;
		TextRenderer.drawText(g, "Cấp độ " + crop.pot.level, x + 10, top, BORDER, Graphics.LEFT);
		top += line;
		TextRenderer.drawText(g, "Số lượng " + crop.pot.count, x + 10, top, BORDER, Graphics.LEFT);
	}

	/**
	 * Shades the area with lines of color on every (gap + 1)-th row from offset, so what lies
	 * below shows through between them.
	 */
	public static void fillPanel(Graphics g, int x, int y, int w, int h, int gap, int color, int offset) {
		g.setColor(color);
		for (int row = offset; row < h; row += gap + 1) {
			g.drawLine(x, y + row, x + w - 1, y + row);
		}
	}
}
