package game;

import javax.microedition.lcdui.Graphics;

/**
 * A stock entry of trees offered by ShowPlantList as name(count); count is the number held
 * (GameData.countTrees adds it up).
 */
public final class Tree {
	public int id;
	public String name = "";
	public int count;
	public Icon icon;

	public Tree(int id, String name, int count) {
		this.id = id;
		this.name = name;
		this.count = count;
		icon = new Icon(id);
	}

	public void draw(Graphics g, int x, int y) {
		icon.draw(g, x, y);
	}
}
