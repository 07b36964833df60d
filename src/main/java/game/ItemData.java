package game;

import java.util.Hashtable;

/**
 * An item of a kind the catalog knows by id: a stock entry (name, count), the plant or unit of a
 * Crop, or a battle unit's values.
 * <p>
 * The catalog holds one template per id (added with addTemplate, e.g. from the server's item
 * list); a new ItemData starts as a copy of its template. An id without a template is its own
 * template, with no name and zero values.
 */
public final class ItemData {
	private static Hashtable templates = new Hashtable();

	public int id;
	public String name = "";
	public int count;
	/** Picture of the item in lists and menus. */
	public MapEntity entity;
	public ItemData template;
	public int baseValue;
	public int currentValue;
	public int offsetY;
	/** Element of a battle unit; a projectile only hits enemies of the same element. */
	public int kind;
	public int health;
	public int power;
	public int level;
	public int grade;
	public int star;

	public ItemData(int id) {
		this.id = id;
		ItemData t = (ItemData) templates.get(new Integer(id));
		if (t == null) {
			template = this;
			Tile picture = new Tile();
			picture.id = id;
			picture.icon = new Icon(id);
			entity = picture;
		} else {
			template = t;
			name = t.name;
			entity = t.entity;
			baseValue = t.baseValue;
			currentValue = t.currentValue;
			offsetY = t.offsetY;
			kind = t.kind;
			health = t.health;
			power = t.power;
		}
	}

	/** Puts t into the catalog under t.id, replacing an older template. */
	public static void addTemplate(ItemData t) {
		t.template = t;
		templates.put(new Integer(t.id), t);
	}

	/** Stores the result of building or upgrading the item. */
	public void apply(int level, int grade, int star, int count) {
		this.level = level;
		this.grade = grade;
		this.star = star;
		this.count = count;
	}
}
