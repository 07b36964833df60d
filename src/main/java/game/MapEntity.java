/*
 * Abstract base for entities drawn as an icon, inside a rectangle, or as a bubble; two entities
 * are equal when their runtime class and id both match.
 */
package game;

import javax.microedition.lcdui.Graphics;

/**
 * Base class for drawable entries identified by an id.
 */
public abstract class MapEntity {
	public int id;
	public String caption = "";

	public abstract void drawAt(Graphics g, int x, int y);

	public abstract void drawContent(Graphics g, int x, int y, int width, int height);

	public abstract void drawBubble(Graphics g, int x, int y);

	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		MapEntity other = (MapEntity) obj;
		if (this.id != other.id) return false;
		return true;
	}

	public int hashCode() {
		// A constant hash stays consistent with equals for every id.
		return 7;
	}
}
