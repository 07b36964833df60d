package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * One class for everything that sits on a slot: a farm plot (boards 0 and 3), a seed entry of
 * GameData.crops (name(level), level being the number held), a guard-garden pot and a battle
 * defender. id -1 marks an empty slot.
 * <p>
 * Farm plot: item is what stands on the slot (placed when item.count is above 0), state the plant
 * growing on it, plot its pest. Guard garden: pot and the guarding unit id. Battle: posX/posY,
 * health and item (kind = element, power = damage of its shots); the server's kill marks decide
 * which defenders can be destroyed.
 */
public class Crop extends Tile {
	public ItemData item;
	/** Entities attached to the plot, drawn over it. */
	public Vector children = new Vector();
	public Pot pot;
	public CropState state = new CropState();
	public PlotInfo plot = new PlotInfo();
	public String name = "";
	public int level;
	public int health;
	public int posX;
	public int posY;
	public boolean readyToFire;
	public int fireTimer;
	/** Set by the server's kill marks: only a marked defender can be destroyed. */
	public boolean killed;
	public boolean destroyed;
	/** Width of the touch box on the farm board. */
	public int width = 32;
	public boolean moving;
	public boolean selected;

	private boolean dirty;
	private int frame;
	private int deathTimer;

	public Crop(int id) {
		this(id, -1);
	}

	public Crop(int id, int potId) {
		this.id = id;
		pot = new Pot(potId);
		item = new ItemData(-1);
		icon = new Icon(id);
	}

	/** Board position (top of the cell row), set when the board is laid out. */
	public void place(int x, int y) {
		posX = x;
		posY = y;
	}

	/** Height of the touch box on the farm board: a growing plant makes it taller. */
	public int getHeight() {
		return state.id >= 0 ? 42 : 32;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** Guard garden, every frame: keeps the position on the slot and runs the animation. */
	public void update(int x, int y) {
		place(x, y);
		frame++;
	}

	/** Empties the slot, pot included. */
	public void clear() {
		id = -1;
		pot.id = -1;
		pot.title = "";
		pot.set(0, 0, 0, 0);
		item = new ItemData(-1);
		moving = false;
		selected = false;
	}

	/** Marks the slot as changed; the next refresh starts it afresh. */
	public void markDirty() {
		dirty = true;
	}

	/**
	 * Once a second (BoardRefreshTask) and after a change: a slot marked dirty takes name and
	 * picture from its item again and loses its plant, pest and attached entities; a growing
	 * plant that does not need water grows by one (growth and maxGrowth count
	 * seconds).
	 */
	public void refresh() {
		if (dirty) {
			dirty = false;
			if (item != null && item.name.length() > 0) {
				name = item.name;
			}
			icon = new Icon(id);
			uproot();
		}
		if (state.id >= 0 && !state.needsWater && state.growth < state.maxGrowth) {
			state.growth++;
			// Grown up on the same clock as the server's plant, and left as the server sends a
			// ripe plot: the next step is the harvest, and nobody has taken a share yet.
			if (state.growth == state.maxGrowth && state.action == -52) {
				state.action = -51;
				state.canShare = true;
			}
		}
	}

	/** The plant can be harvested. */
	public boolean isFinished() {
		return state.id >= 0 && state.maxGrowth > 0 && state.growth >= state.maxGrowth;
	}

	public boolean canWater() {
		return state.id >= 0 && state.needsWater;
	}

	/** Removes the plant and its pest, leaving the plot itself. */
	public void uproot() {
		state.reset();
		plot.item = null;
		plot.hasPest = false;
		children.removeAllElements();
	}

	/** Battle, every frame: counts up to the next shot, or fades out once destroyed. */
	public void tick(int interval) {
		if (destroyed) {
			// the empty slot no longer counts for its lane
			if (++deathTimer >= 15) {
				id = -1;
			}
			return;
		}
		if (!readyToFire && ++fireTimer >= interval) {
			readyToFire = true;
		}
	}

	/** Battle: health never drops below 1 unless the server marked the defender killed. */
	public void takeDamage(int damage) {
		if (destroyed) {
			return;
		}
		health -= damage;
		if (health <= 0) {
			if (killed) {
				health = 0;
				destroyed = true;
			} else {
				health = 1;
			}
		}
	}

	/**
	 * Farm board cell centred on x, y: what stands on it, the plant with its growth bar, and
	 * markers for thirst, a pest and a ripe harvest.
	 */
	public void drawTile(Graphics g, int x, int y) {
		if (id < 0) {
			return;
		}
		if (item != null && item.count > 0) {
			item.entity.drawAt(g, x - 16, y - 16);
		} else {
			g.setColor(0x8B5A2B);
			g.fillArc(x - 16, y + 4, 32, 12, 0, 360);
		}
		if (state.id >= 0) {
			Resources.instance.drawIcon(g, state.id, x, y + 8, Graphics.BOTTOM | Graphics.HCENTER);
			if (state.maxGrowth > 0) {
				int w = Math.min(state.growth, state.maxGrowth) * 28 / state.maxGrowth;
				g.setColor(0x402000);
				g.fillRect(x - 15, y + 12, 30, 4);
				g.setColor(isFinished() ? 0xFFD200 : 0x3CB43C);
				g.fillRect(x - 14, y + 13, w, 2);
			}
			if (state.needsWater) {
				g.setColor(0x2A8CFF);
				g.fillArc(x + 8, y - 22, 8, 10, 0, 360);
			}
			if (isFinished()) {
				g.setColor(0xFFD200);
				g.fillArc(x - 16, y - 22, 8, 8, 0, 360);
			}
		}
		if (plot.hasPest && plot.item != null) {
			plot.item.entity.drawAt(g, x - 4, y - 8);
		}
		for (int i = 0; i < children.size(); i++) {
			((MapEntity) children.elementAt(i)).drawAt(g, x - 16, y - 16);
		}
	}

	/**
	 * Guard-garden slot or dialog portrait standing on x, y (bottom centre): the pot and the unit
	 * in it. A selected or moving unit bobs.
	 */
	public void draw(Graphics g, int x, int y) {
		if (pot.id >= 0) {
			g.setColor(0xB5651D);
			g.fillRect(x - 12, y - 12, 24, 12);
			g.setColor(0x7A3E10);
			g.fillRect(x - 14, y - 14, 28, 3);
		}
		if (id >= 0) {
			int bob = (selected || moving) && (frame / 4) % 2 == 0 ? 2 : 0;
			Resources.instance.drawIcon(g, id, x, y - 12 - bob, Graphics.BOTTOM | Graphics.HCENTER);
		}
	}

	public void drawAt(Graphics g, int x, int y) {
		draw(g, x + 16, y + 32);
	}

	/** List row of the guard-garden store: the pot with its unit, its title and level. */
	public void drawContent(Graphics g, int x, int y, int width, int height) {
		draw(g, x + 18, y + height - 2);
		String label = pot.title.length() > 0 ? pot.title : name;
		TextRenderer.drawText(g, label, x + 40, y + height / 2 - 7, 0x9C440D, Graphics.VCENTER | Graphics.LEFT);
		TextRenderer.drawText(g, "Cấp " + pot.level, x + 40, y + height / 2 + 8, 0x9C440D, Graphics.VCENTER | Graphics.LEFT);
	}

	/** Battle: the defender standing on posX, posY with its health bar; blinks while destroyed. */
	public void draw(Graphics g) {
		if (destroyed && deathTimer % 2 == 1) {
			return;
		}
		int unit = item != null && item.id >= 0 ? item.id : id;
		Resources.instance.drawIcon(g, unit, posX, posY, Graphics.BOTTOM | Graphics.HCENTER);
		int full = item != null && item.health > 0 ? item.health : Math.max(health, 1);
		g.setColor(0x400000);
		g.fillRect(posX - 12, posY + 2, 24, 3);
		g.setColor(0xE03030);
		g.fillRect(posX - 12, posY + 2, Math.max(0, health) * 24 / full, 3);
	}
}
