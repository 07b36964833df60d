package game;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Measures, wraps and draws every label of the game with one system font.
 * <p>
 * Anchors follow Graphics (LEFT 4, HCENTER 1, RIGHT 8, TOP 16, VCENTER 2, BOTTOM 32, BASELINE 64),
 * but callers also pass horizontal-only values and VCENTER, which Graphics.drawString refuses, so
 * the position is worked out here and the text is always drawn TOP | LEFT.
 * <p>
 * Characters from 3100 to 3199 switch the colour to the highlight colour and 3200 switches it
 * back (TextPanel puts one before a chat name and one after it). They take no room.
 */
public final class TextRenderer {
	/** The font every label is measured and drawn with. */
	public static final TextRenderer font = new TextRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

	/** Colour of text drawn without one. */
	private static final int DEFAULT_COLOR = 0x9C440D;
	/** Colour of the text between a marker 3100-3199 and the marker 3200. */
	private static final int HIGHLIGHT_COLOR = 0xE24B14;
	private static final char MARK_FIRST = (char) 3100;
	private static final char MARK_END = (char) 3200;

	private final Font face;

	private TextRenderer(Font face) {
		this.face = face;
	}

	/**
	 * Width of s in pixels; colour markers count as nothing.
	 */
	public int stringWidth(String s) {
		int w = 0;
		int start = 0;
		int n = s.length();
		for (int i = 0; i < n; i++) {
			if (isMark(s.charAt(i))) {
				w += face.substringWidth(s, start, i - start);
				start = i + 1;
			}
		}
		return w + face.substringWidth(s, start, n - start);
	}

	public int getHeight() {
		return face.getHeight();
	}

	private static boolean isMark(char c) {
		return c >= MARK_FIRST && c <= MARK_END;
	}

	/**
	 * Breaks s into lines no wider than width, at spaces where possible and at every '\n'. A word
	 * wider than a whole line is cut between characters.
	 */
	public static String[] wrap(String s, int width) {
		Vector out = new Vector();
		String[] paragraphs = split(s, "\n");
		for (int p = 0; p < paragraphs.length; p++) {
			String rest = paragraphs[p];
			if (font.stringWidth(rest) <= width) {
				out.addElement(rest);
				continue;
			}
			StringBuffer line = new StringBuffer();
			String[] words = split(rest, " ");
			for (int i = 0; i < words.length; i++) {
				String word = words[i];
				String tried = line.length() == 0 ? word : line.toString() + " " + word;
				if (font.stringWidth(tried) <= width) {
					line.setLength(0);
					line.append(tried);
					continue;
				}
				if (line.length() > 0) {
					out.addElement(line.toString());
					line.setLength(0);
				}
				// The word alone is too wide: whole lines are cut off it character by character.
				while (font.stringWidth(word) > width) {
					int cut = 1;
					while (cut < word.length() && font.stringWidth(word.substring(0, cut + 1)) <= width) {
						cut++;
					}
					out.addElement(word.substring(0, cut));
					word = word.substring(cut);
				}
				line.append(word);
			}
			out.addElement(line.toString());
		}
		String[] lines = new String[out.size()];
		out.copyInto(lines);
		return lines;
	}

	/**
	 * Splits s at every sep. Empty parts are kept, so "1,,2" gives "1", "" and "2".
	 */
	public static String[] split(String s, String sep) {
		Vector parts = new Vector();
		int start = 0;
		int at;
		while ((at = s.indexOf(sep, start)) >= 0) {
			parts.addElement(s.substring(start, at));
			start = at + sep.length();
		}
		parts.addElement(s.substring(start));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	/**
	 * Draws s in the usual brown.
	 */
	public static void drawText(Graphics g, String s, int x, int y, int anchor) {
		drawText(g, s, x, y, DEFAULT_COLOR, anchor);
	}

	public static void drawText(Graphics g, String s, int x, int y, int color, int anchor) {
		int left = leftOf(s, x, anchor);
		int top = topOf(y, anchor);
		paint(g, s, left, top, color);
	}

	/**
	 * Draws s in color with a one pixel outline in color2, so it stays readable on any background.
	 */
	public static void drawLabel(Graphics g, String s, int x, int y, int color, int color2, int anchor) {
		int left = leftOf(s, x, anchor);
		int top = topOf(y, anchor);
		paint(g, s, left - 1, top, color2);
		paint(g, s, left + 1, top, color2);
		paint(g, s, left, top - 1, color2);
		paint(g, s, left, top + 1, color2);
		paint(g, s, left, top, color);
	}

	private static int leftOf(String s, int x, int anchor) {
		if ((anchor & Graphics.HCENTER) != 0) {
			return x - font.stringWidth(s) / 2;
		}
		if ((anchor & Graphics.RIGHT) != 0) {
			return x - font.stringWidth(s);
		}
		return x;
	}

	private static int topOf(int y, int anchor) {
		if ((anchor & Graphics.VCENTER) != 0) {
			return y - font.getHeight() / 2;
		}
		if ((anchor & Graphics.BOTTOM) != 0) {
			return y - font.getHeight();
		}
		if ((anchor & Graphics.BASELINE) != 0) {
			return y - font.face.getBaselinePosition();
		}
		return y;
	}

	/**
	 * Draws s from its top left corner, switching colour at the markers.
	 */
	private static void paint(Graphics g, String s, int x, int y, int color) {
		g.setFont(font.face);
		g.setColor(color);
		int start = 0;
		int n = s.length();
		for (int i = 0; i < n; i++) {
			char c = s.charAt(i);
			if (isMark(c)) {
				if (i > start) {
					g.drawSubstring(s, start, i - start, x, y, Graphics.TOP | Graphics.LEFT);
					x += font.face.substringWidth(s, start, i - start);
				}
				g.setColor(c == MARK_END ? color : HIGHLIGHT_COLOR);
				start = i + 1;
			}
		}
		if (n > start) {
			g.drawSubstring(s, start, n - start, x, y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
