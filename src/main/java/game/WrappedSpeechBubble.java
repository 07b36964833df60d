/*
 * Draws body word-wrapped to w - 4 px at x + 2, with a single line vertically centred on y + 18.
 */
package game;

import javax.microedition.lcdui.Graphics;

/**
 * A bubble whose body string is word-wrapped to the given width when drawn.
 */
public final class WrappedSpeechBubble extends SpeechBubble {
	public String body;
	public String title;
	public String footer;

	public void drawContent(Graphics g, int x, int y, int w, int h) {
		String[] wrapped = TextRenderer.wrap(body, w - 4);
		int lineY = y + 18;
		// Two or more lines start 7 px higher in 15 px steps; for example, three lines sit at y +
		// 11, y + 26 and y + 41.
		if (wrapped.length >= 2) {
			lineY -= 7;
			for (int i = 0; i < wrapped.length; i++) {
				TextRenderer.drawText(g, wrapped[i], x + 2, lineY, 0x009C440D, Graphics.VCENTER | Graphics.LEFT);
				lineY += 15;
			}
		} else {
			TextRenderer.drawText(g, body, x + 2, lineY, 0x009C440D, Graphics.VCENTER | Graphics.LEFT);
		}
	}
}
