package game;

import javax.microedition.lcdui.Graphics;

/**
 * A task row of the quest window (RewardMenu): its text and how far it is done.
 */
public final class RewardItem {
	public String text;
	public int progress;
	public int goal;

	public RewardItem(String text, int progress, int goal) {
		this.text = text;
		this.progress = progress;
		this.goal = goal;
	}

	private boolean isDone() {
		return progress >= goal;
	}

	/** Text on the left, progress on the right, in green once done. */
	public void draw(Graphics g, int x, int y, int width, int height) {
		int color = isDone() ? 0x2E8B22 : 0x9C440D;
		String count = progress + "/" + goal;
		int room = width - 20 - TextRenderer.font.stringWidth(count);
		String[] lines = TextRenderer.wrap(text, room);
		int ty = y + height / 2 - (lines.length - 1) * 7;
		for (int i = 0; i < lines.length && i < 2; i++) {
			TextRenderer.drawText(g, lines[i], x + 5, ty + i * 14, color, Graphics.VCENTER | Graphics.LEFT);
		}
		TextRenderer.drawText(g, count, x + width - 5, y + height / 2, color, Graphics.VCENTER | Graphics.RIGHT);
	}
}
