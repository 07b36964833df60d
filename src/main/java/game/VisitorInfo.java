package game;

/**
 * A stock entry of slot items (decorations) offered by VisitorListAction: caption(count), and the
 * entity drawn in the menu. id is sent with placeItem.
 */
public final class VisitorInfo {
	public int id;
	public String caption = "";
	public int count;
	public MapEntity entity;

	public VisitorInfo(int id, String caption, int count) {
		this.id = id;
		this.caption = caption;
		this.count = count;
		entity = new ItemData(id).entity;
	}
}
