package game;

import javax.microedition.lcdui.Graphics;

/**
 * An attacking monster of a battle. info carries its catalog values: currentValue is the damage
 * of one blow, kind its element (only shots of the same element hit it) and health its strength.
 * It walks left (BattleScreen moves posX) and strikes a reached defender every range frames. The
 * server's kill marks decide which enemies can die; a dying enemy vanishes after a short blink
 * and then counts as an empty slot (id -1).
 */
public final class Enemy extends EmptySlot {
	public int posX;
	public int posY;
	public int offsetX;
	public int offsetY;
	public boolean active;
	public boolean dying;
	/** Set by the server's kill marks. */
	public boolean killed;

	private int health;
	private boolean attacking;
	private int attackTimer;
	private int dyingTimer;

	public Enemy(short id) {
		super(id);
		health = info.health > 0 ? info.health : 1;
	}

	public void setOffset(int x, int y) {
		offsetX = x;
		offsetY = y;
	}

	public boolean isAttacking() {
		return attacking;
	}

	public void setAttacking(boolean attacking) {
		if (!attacking) {
			attackTimer = 0;
		}
		this.attacking = attacking;
	}

	/**
	 * Runs once a frame. Returns true on the frame a blow lands: every range frames while
	 * attacking. A dying enemy only counts down its disappearance.
	 */
	public boolean updateAttack(int range) {
		if (dying) {
			if (++dyingTimer >= 20) {
				id = -1;
				active = false;
			}
			return false;
		}
		if (attacking && ++attackTimer >= range) {
			attackTimer = 0;
			return true;
		}
		return false;
	}

	/** Health never drops below 1 unless the server marked the enemy killed. */
	public void takeDamage(int damage) {
		if (dying) {
			return;
		}
		health -= damage;
		if (health <= 0) {
			if (killed) {
				health = 0;
				dying = true;
			} else {
				health = 1;
			}
		}
	}

	public void draw(Graphics g) {
		if (id < 0 || !active || (dying && dyingTimer % 2 == 1)) {
			return;
		}
		int x = posX + offsetX;
		int y = posY + offsetY;
		// a striking enemy leans forward
		if (attacking && attackTimer < 4) {
			x -= 3;
		}
		drawMonster(g, x, y);
		int full = info.health > 0 ? info.health : 1;
		g.setColor(0x400000);
		g.fillRect(x - 12, y + 2, 24, 3);
		g.setColor(0xE03030);
		g.fillRect(x - 12, y + 2, Math.min(health, full) * 24 / full, 3);
	}
}
