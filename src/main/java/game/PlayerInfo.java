package game;

import javax.microedition.lcdui.Graphics;

/**
 * The opponent of a battle, shown with the same panel as the local player's HUD. stats[0] is its
 * Gold and stats[1] its Dina (-1 hides it).
 */
public final class PlayerInfo {
	public int id;
	public String name = "";
	public int level;
	public int[] stats = new int[2];
	private int experience;

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public void drawInfo(Graphics g, int x, int y) {
		FriendEntry.drawPanel(g, x, y, name, "Cấp " + level + " (" + experience + ")", stats[0], stats[1]);
	}
}
