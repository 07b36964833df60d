package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import selrivo.main.GameCanvas;

/**
 * A bubble that draws its caption lines inside a panel that is kept on screen.
 */
public class SpeechBubble extends MapEntity {
	public byte kind;

	public int pointerX;
	public int pointerY;

	public boolean visible = true;

	public int[] offsets = new int[2];

	public SpriteFrame frame;

	protected Vector lines;
	public String text;
	public int width;
	public int height;

	/**
	 * Stores the text and sets the sprite frame (image index + srcX/srcY/width/height)
	 * encoded as "&lt;idx&gt;,&lt;sx&gt;,&lt;sy&gt;,&lt;w&gt;,&lt;h&gt;".
	 */
	public void setText(String s) {
		text = s;
		String[] parts = TextRenderer.split(s, ",");
		// Needs at least five comma-separated integers. Fewer parts or a non-number throws, and
		// text has already been replaced by then.
		frame.imageIndex = Integer.parseInt(parts[0]);
		frame.srcX = Integer.parseInt(parts[1]);
		frame.srcY = Integer.parseInt(parts[2]);
		frame.width = Integer.parseInt(parts[3]);
		frame.height = Integer.parseInt(parts[4]);
	}

	public void drawAt(Graphics g, int x, int y) {
		// Centres the frame in a Prefs.iconSize square, which a larger frame overhangs on every side.
		// Example: width 20, iconSize 32 gives werr 12, so the frame is drawn 6px right.
		int werr = Prefs.iconSize - frame.width;
		int herr = Prefs.iconSize - frame.height;
		frame.drawAt(g, x + werr / 2, y + herr / 2, 0);
	}

	public void drawContent(Graphics g, int x, int y, int w, int h) {
	}

	public void drawBubble(Graphics g, int x, int y) {
		// Lines are built from caption on first draw. clearLines makes the next draw rebuild them.
		if (lines == null) {
			lines = new Vector();
			lines.addElement(caption);
		}

		// Move the bubble up when it would run past the bottom edge.
		int over = y + height - (GameCanvas.screenHeight - 20);
		if (over > 0) {
			int shift = y - height - Prefs.iconSize;
			// If moving the bubble above would cross the top, and the overflow is no larger than
			// that distance, the bubble only moves up 11px. Otherwise it goes to shift.
			if (shift < 0 && Math.abs(over) <= Math.abs(shift)) {
				y -= 11;
			} else {
				y = shift;
			}
		}

		// The top clamp comes after both moves, so a bubble that does not fit is pinned at y 0.
		if (x + width > GameCanvas.screenWidth) {
			x -= x + width - GameCanvas.screenWidth;
		}
		if (y < 0) {
			y = 0;
		}

		UiDraw.drawPanel(g, x, y, width, height, 7);
		y += 5;

		// Centring uses the width of caption, so it only matches while line 0 is the caption.
		TextRenderer.drawText(g, (String) lines.elementAt(0),
				x + width / 2 - TextRenderer.font.stringWidth(caption) / 2, y,
				0x009C440D, Graphics.LEFT);

		int n = lines.size();
		for (int i = 1; i < n; i++) {
			y += 15;
			TextRenderer.drawText(g, (String) lines.elementAt(i), x + 10, y, 0x009C440D, Graphics.LEFT);
		}
	}

	public void clearLines() {
		if (lines != null) {
			lines.removeAllElements();
			lines = null;
		}
	}
}
