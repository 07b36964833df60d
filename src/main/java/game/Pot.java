package game;

/**
 * The pot of a guard-garden slot (InventoryScreen). id -1 means no pot. title is shown above the
 * selected slot, labelOffset pixels over its base.
 */
public final class Pot {
	public int id;
	public String title = "";
	public int labelOffset = 50;
	public int kind;
	public int level;
	public int count;
	public int quality;

	public Pot(int id) {
		this.id = id;
	}

	/** Stores the values of an enhancement or a copy of another pot. */
	public void set(int kind, int level, int count, int quality) {
		this.kind = kind;
		this.level = level;
		this.count = count;
		this.quality = quality;
	}
}
