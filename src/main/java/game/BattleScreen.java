/*
 * Runs a lane battle in which server packets supply the defenders and enemies, laid out so that an
 * actor's lane is its index modulo columns. Enemies walk left, defenders fire projectiles along
 * their lane, and enemies that reach a defender damage it. loadLevel must run first to fill the
 * arrays. Movement and firing only start after ResumeAction sets started, and ended, set by the
 * lane check or QuitAction, freezes them. The end notice waits for readResult to return
 * battleState to 0, and horizontal scrolling eases like the base vertical scroll.
 */
package game;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

public final class BattleScreen extends BaseScreen {
	private static BattleScreen instance = null;

	/**
	 * Horizontal view offset and the value it eases toward, clamped to 0..maxScrollX in
	 * drawContent.
	 */
	private int scrollX, scrollTargetX;

	private int maxScrollX;

	/**
	 * These shadow the base class's easing fields and serve only the horizontal scroll.
	 */
	private int scrollAccel;

	private int scrollVelocity;

	/**
	 * Lane count; it also sets how many actors share one x group.
	 */
	private int columns = 4;

	private Crop[] defenders;

	private int defenderCount;

	private Enemy[] enemies;

	private int enemyCount;

	private Vector projectiles = new Vector();

	/**
	 * started is set by ResumeAction; ended is set by the lane check or QuitAction.
	 */
	boolean ended = false, started = false;

	/**
	 * endShown keeps the end notice to a single showing; victory comes from readResult.
	 */
	private boolean endShown = false, victory;

	/**
	 * Reward fields filled by readResult; when rewardType is -1, only rewardValue is read and
	 * rewardAmount keeps its previous value.
	 */
	int rewardType;

	int rewardAmount;

	int rewardValue;

	/**
	 * 1 after loadLevel, 2 after applyKillMarks and 0 after readResult; the end notice waits for
	 * 0.
	 */
	public byte battleState = 0;

	/**
	 * When set, a win reads no reward and a loss notice gets an extra line.
	 */
	public boolean gardenUnlocked = false;

	MenuItem retreatButton;

	private MenuItem exitButton;

	/**
	 * Frames drawn since loadLevel; at 200 the exit button becomes the right command.
	 */
	private int hintTimer = 0;

	private PlayerInfo playerInfo = new PlayerInfo();

	/**
	 * Horizontal spacing between successive groups of actors.
	 */
	private static int columnGap = 30;

	public static int projectileSpeed = 1;

	public static int enemySpeed = 1;

	/**
	 * Passed to each defender's tick every frame.
	 */
	private static int fireInterval = 60;

	/**
	 * Passed to each enemy's updateAttack every frame.
	 */
	private static int attackRange = 30;

	/**
	 * X of the first enemy group; projectiles past it finish without a hit, and enemies at or
	 * beyond it are not targeted.
	 */
	private int enemyLineX;

	static {
		Static.regClass(15);
		cinitclone();
	}

	public static void cinitclone() {
		instance = null;
		columnGap = 30;
		projectileSpeed = 1;
		enemySpeed = 1;
		fireInterval = 60;
		attackRange = 30;
	}

	public static BattleScreen getInstance() {
		if (BattleScreen.instance == null) {
			BattleScreen.instance = new BattleScreen();
		} 
		return BattleScreen.instance;
	}

	/**
	 * Adds the loaded player info at the top right, 116 px in from the right edge.
	 */
	protected final void drawOverlay(Graphics g) {
		super.drawOverlay(g);
		this.playerInfo.drawInfo(g, GameCanvas.screenWidth - 116, 2);
	}

	/**
	 * Reads a battle packet: player id, name, level, experience and one stat, then a short
	 * defender count. Each defender has a short id and, when the id is not -1, an item id, kind,
	 * health and power. A short enemy count and the enemy ids follow. Any throwable propagates
	 * unchanged through rethrow.
	 */
	public final void loadLevel(NetworkPacket packet) {
		try {
			this.battleState = 1;
			this.playerInfo = new PlayerInfo();
			this.playerInfo.id = packet.reader().readInt();
			this.playerInfo.name = packet.reader().readUTF();
			this.playerInfo.level = packet.reader().readInt();
			this.playerInfo.setExperience(packet.reader().readInt());
			this.playerInfo.stats[0] = packet.reader().readInt();
			// stats[1] is set to -1 rather than read.
			this.playerInfo.stats[1] = -1;
			short packLength;
			Crop[] chars = new Crop[packLength = packet.reader().readShort()];
			for (int i = 0; i < packLength; i++) {
				chars[i] = new Crop(packet.reader().readShort());
				if (chars[i].id != -1) {
					chars[i].item = new ItemData(packet.reader().readShort());
					// Value and name come from the item's template; offsetY -50 and count 1 are
					// fixed.
					chars[i].item.baseValue = chars[i].item.template.baseValue;
					chars[i].item.currentValue = chars[i].item.template.baseValue;
					chars[i].item.name = chars[i].item.template.name;
					chars[i].item.offsetY = -50;
					chars[i].item.kind = packet.reader().readInt();
					chars[i].item.count = 1;
					chars[i].item.health = packet.reader().readInt();
					chars[i].item.power = packet.reader().readInt();
					// The defender starts with the item's health.
					chars[i].health = chars[i].item.health;
				} 
			} 
			this.defenders = chars;
			this.defenderCount = this.defenders.length;
			int j = 0;
			
			// Vertical spacing between lanes: the first image's height plus 10.
			int size = Resources.instance.images[0].getHeight() + 10;
			// Integer division: only complete groups get positions here, so 10 defenders in 4
			// lanes give 2 groups.
			int rows = this.defenderCount / this.columns;
			// Defenders fill the grid column by column, one lane per row index
			for (int row = 0; row < rows; row++) {
				for (int i = 0; i < this.columns; i++) {
					if (j > this.defenderCount) {
						return;
					}
					// Group g sits at x = 20 + g * columnGap (50 for g = 1 with the default gap).
					// Lane i sits 10 px above the bottom bar, then size px higher per lane.
					this.defenders[j].posX = 20 + row * columnGap;
					this.defenders[j].posY = GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 10 - i * size;
					j++;
				} 
			} 
			short enemyTotal;
			Enemy[] enemiesData = new Enemy[enemyTotal = packet.reader().readShort()];
			for (j = 0; j < enemyTotal; j++) {
				enemiesData[j] = new Enemy(packet.reader().readShort());
				// Entries with negative ids skip setup but stay in the array and count toward
				// enemyCount.
				if (enemiesData[j].id >= 0) {
					enemiesData[j].offsetY = 5;
					enemiesData[j].setState((byte) 2);
					enemiesData[j].active = true;
					enemiesData[j].setOffset(0, 0);
				} 
			} 
			this.enemies = enemiesData;
			this.enemyCount = this.enemies.length;
			int k = 0;
			j = 0;
			rows = this.enemyCount / this.columns;
			// Enemies start eleven gaps right of the first defender group: 20 + 11 * 30 = 350 with
			// the default gap.
			this.enemyLineX = 20 + 11 * columnGap;
			for (k = 0; k < rows; k++) {
				int i = 0;
				while (i < this.columns && j <= this.enemyCount) {
					this.enemies[j].posX = this.enemyLineX + k * columnGap;
					this.enemies[j].posY = GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 10 - i * size;
					i++;
					j++;
				} 
			} 
			this.started = false;
			this.ended = false;
			this.endShown = false;
			this.projectiles.removeAllElements();
			// The left command starts the battle through ResumeAction.
			this.leftCommand = new MenuItem("B\u1eaft \u0111\u1ea7u", new ResumeAction(this));
			this.hintTimer = 0;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		} 
	}

	/**
	 * Reads two short lists, defenders then enemies. A non-negative entry marks the actor at that
	 * index as killed; entries beyond the local arrays are still read, which keeps the stream
	 * aligned.
	 */
	public final void applyKillMarks(NetworkPacket packet) throws IOException {
		this.battleState = 2;
		short len = packet.reader().readShort();
		int i;
		for (i = 0; i < len; i++) {
			if (packet.reader().readShort() >= 0 && i < defenderCount) {
				defenders[i].killed = true;
			} 
		} 
		len = packet.reader().readShort();
		for (i = 0; i < len; i++) {
			if (packet.reader().readShort() >= 0 && i < enemyCount) {
				enemies[i].killed = true;
			} 
		} 
	}

	/**
	 * Reads a boolean outcome. A win without gardenUnlocked then reads an int type, followed by
	 * one value when the type is -1, or by an amount and a value otherwise.
	 */
	public final void readResult(NetworkPacket packet) throws IOException {
		battleState = 0;
		victory = packet.reader().readBoolean();
		if (victory && !gardenUnlocked) {
			rewardType = packet.reader().readInt();
			if (rewardType == -1) {
				rewardValue = packet.reader().readInt();
				return;
			} 
			rewardAmount = packet.reader().readInt();
			rewardValue = packet.reader().readInt();
		} 
	}

	/**
	 * Mode 1 selects the battle scenery in BaseScreen; the field scrolls up to one screen width.
	 */
	public BattleScreen() {
		super((byte) 1);
		maxScrollX = GameCanvas.screenWidth;
		retreatButton = new MenuItem("Quay l\u1ea1i", new RetreatAction(this));
		exitButton = new MenuItem("Tho\u00e1t", new QuitAction(this));
	}

	/**
	 * Same wave placement rule as the base class version.
	 */
	protected final void drawWaterSurface(Graphics g) {
		int bgHeight;
		int yPos;

		if ((bgHeight = BaseScreen.background.getHeight()) + this.waveHeight - BaseScreen.scrollY > GameCanvas.screenHeight) {
			yPos = GameCanvas.screenHeight - bgHeight - this.waveHeight;
		} else {
			yPos = -BaseScreen.scrollY;
		} 
		for (int x = 0; x < GameCanvas.screenWidth; x += this.waveWidth) {
			g.drawImage(Resources.instance.wave, x, yPos, 0);
		}
	}

	/**
	 * Eases the horizontal scroll, shifts the view left by scrollX and draws six tile rows up to
	 * maxScrollX. It then draws the actors from the highest index down, then the projectiles, and
	 * counts frames toward the exit button.
	 */
	public final void drawContent(Graphics g) {
		int startY;
		// Ease scrollX toward the target using a 4-bit fixed-point velocity
		if (scrollX != scrollTargetX) {
			scrollAccel = scrollTargetX - scrollX << 1;
			scrollVelocity += scrollAccel;
			scrollX += scrollVelocity >> 4;
			scrollVelocity &= 15;
			if (scrollX > maxScrollX) {
				scrollX = scrollTargetX = maxScrollX;
			} 
			if (scrollX < 0) {
				scrollTargetX = 0;
				scrollX = 0;
			} 
		} 
		g.translate(-scrollX, 0);
		// Tiles start one tile height below the top of the strip.
		startY = GameCanvas.screenHeight - BaseScreen.background.getHeight() + tileHeight;
		int i;
		drawTiles(g, startY, 6, maxScrollX, scrollX);
		if (defenders == null) {
			return;
		} 
		for (i = defenderCount - 1; i >= 0; i--) { 
			// Defenders with negative ids are empty slots and are not drawn.
			if (defenders[i].id >= 0) {
				defenders[i].draw(g);
			} 
		} 
		for (i = enemyCount - 1; i >= 0; i--) {
			enemies[i].draw(g);
		} 
		if (projectiles.size() > 0) {
			for (i = 0; i < projectiles.size(); i++) {
				Projectile b = (Projectile) projectiles.elementAt(i);
				b.draw(g);
			} 
		} 
		// Counting stops just past 200.
		if (hintTimer <= 200) {
			hintTimer++;
			if (hintTimer >= 200) {
				rightCommand = exitButton;
			} 
		} 
	}

	/**
	 * Per-frame battle step. Defender ticks and enemy attacks always run. Once ended, only the end
	 * notice and the base updates follow, and before start only the base updates. Otherwise
	 * projectiles hit or expire, ready defenders fire, free enemies advance and lanes are checked
	 * for an end.
	 */
	public final void updateAll() {
		int i;
		for (i = defenderCount - 1; i >= 0; i--) {
			if (defenders[i].id >= 0) {
				defenders[i].tick(fireInterval);
			} 
		} 
		
		
		// Enemies fight only at or left of x = 20 + 6 * columnGap, which is 200 with the default
		// gap.
		int enemyLineLimit = 20 + 6 * columnGap;
		for (i = enemyCount - 1; i >= 0; i--) {
			if (enemies[i].id >= 0) {
				boolean attacking = enemies[i].updateAttack(attackRange);
				// An enemy already attacking is rechecked only when updateAttack returned true.
				if (enemies[i].posX <= enemyLineLimit && !enemies[i].dying && (!enemies[i].isAttacking() || attacking)) {
					int t = 0;
					// Find the first living defender in this enemy's lane that it has reached
					while (true) {
						if (t >= this.defenderCount) {
							// No defender was reached in this lane, so the enemy stops attacking.
							this.enemies[i].setAttacking(false);
							break;
						} 
						// Target: a live, undestroyed defender in the same lane whose x the enemy
						// has reached or passed.
						if (this.defenders[t].id >= 0 && this.enemies[i].posX <= this.defenders[t].posX && i % this.columns == t % this.columns && !this.defenders[t].destroyed) {
							// Damage equals the enemy's info.currentValue.
							this.defenders[t].takeDamage(this.enemies[i].info.currentValue);
							if (!this.defenders[t].destroyed) {
								this.enemies[i].setAttacking(true);
								break;
							} 
							// The defender fell, so every enemy in that lane stops attacking and
							// walks on.
							int ei = 0;
							while (true) {
								if (ei < this.enemyCount) {
									if (ei % this.columns == i % this.columns) {
										this.enemies[ei].setAttacking(false);
									} 
									ei++;
									continue;
								} 
								break;
							} 
							break;
						} 
						t++;
						continue;
					} 
				} 
			} 
		} 
		if (ended) {
			// Shown once, and only after readResult has set battleState back to 0.
			if (!endShown && battleState == 0) {
				endShown = true;
				if (victory) {
					// A win offers RewardClaim as the notice action; a loss offers GiftButtonTask.
					GameCanvas.showNotice("Ch\u00fac m\u1eebng!\nB\u1ea1n \u0111\u00e3 chi\u1ebfn th\u1eafng", new RewardClaim(this));
				} else {
					String message = "R\u1ea5t ti\u1ebfc!\nB\u1ea1n \u0111\u00e3 thua m\u1ea5t r\u00f9i";
					if (gardenUnlocked) {
						message = "R\u1ea5t ti\u1ebfc!\nB\u1ea1n \u0111\u00e3 thua m\u1ea5t r\u00f9i\nV\u00e0o v\u01b0\u1eddn c\u1ea3nh v\u1ec7 \u0111\u1ec3 bi\u1ebft th\u00eam th\u00f4ng tin b\u1ecb t\u00e0n ph\u00e1";
					} 
					GameCanvas.showNotice(message, new GiftButtonTask(this));
				} 
			} 
			super.updateAll();
			return;
		} 
		if (!started) {
			super.updateAll();
			return;
		} 
		if (projectiles.size() > 0) {
			for (i = 0; i < projectiles.size(); i++) {
				Projectile p = (Projectile) projectiles.elementAt(i);
				if (!p.finished) {
					for (int e = 0; e < enemyCount; e++) {
						// A projectile hits the first live enemy in its lane with the same kind
						// that it has reached; enemies of other kinds are passed through.
						if (enemies[e].id >= 0 && e % columns == p.column && !enemies[e].dying && p.x >= enemies[e].posX && p.kind == enemies[e].info.kind) {
							enemies[e].takeDamage(p.damage);
							p.finish(true);
							break;
						} 
					} 
					// Projectiles past the enemy start line finish without a hit.
					if (p.x > enemyLineX) {
						p.finish(false);
					} 
				} 
				p.update();
				if (p.isExpired()) {
					// Step back so the element shifted into slot i is not skipped.
					projectiles.removeElementAt(i);
					i--;
				} 
			} 
		} 
		int m;
		// Each ready defender fires at most one projectile at a matching enemy in its lane
		for (m = 0; m < this.defenderCount; m++) {
			// Each ready defender shoots at most once, at the first live enemy of its item's kind
			// in its lane left of enemyLineX.
			if (this.defenders[m].id != -1 && this.defenders[m].readyToFire) {
				int n = 0;
				while (true) {
					if (n < this.enemyCount) {
						if (this.enemies[n].id != -1 && m % this.columns == n % this.columns && this.enemies[n].info.kind == this.defenders[m].item.kind && this.enemies[n].posX < this.enemyLineX && !this.enemies[n].dying) {
							// Spawned at the defender's x, up to 30 px higher at random, carrying
							// the item's power as damage and the lane index.
							Projectile p = new Projectile(this.defenders[m].item.kind, this.defenders[m].posX, this.defenders[m].posY - RandomUtil.nextInt(0, 30), 1, projectileSpeed, this.defenders[m].item.power, m % this.columns);
							this.projectiles.addElement(p);
							this.defenders[m].readyToFire = false;
							this.defenders[m].fireTimer = 0;
							break;
						} 
						n++;
						continue;
					} 
					break;
				} 
			} 
		} 
		for (m = enemyCount - 1; m >= 0; m--) {
			// Enemies that are neither attacking nor dying walk left by enemySpeed.
			if (enemies[m].id >= 0 && !enemies[m].isAttacking() && !enemies[m].dying) {
				enemies[m].posX -= enemySpeed;
			} 
		} 
		if (ended) {
			super.updateAll();
			return;
		}
		// The battle ends once no lane has both enemies and defenders left
		int doneColumns = 0;
		// A lane is done when it has no enemy or no defender with id >= 0; with 4 lanes, all 4
		// must be done.
		for (int colIndex = 0; colIndex < columns; colIndex++) {
			int enemiesInColumn = 0;
			for (int i2 = 0; i2 < enemyCount; i2++) {
				if (enemies[i2].id >= 0 && colIndex == i2 % columns) {
					enemiesInColumn++;
				}
			}
			if (enemiesInColumn > 0) {
				int defendersInColumn = 0;
				for (int i3 = 0; i3 < defenderCount; i3++) {
					if (defenders[i3].id >= 0 && colIndex == i3 % columns) {
						defendersInColumn++;
					}
				}
				if (defendersInColumn <= 0) {
					doneColumns++;
				}
			} else {
				doneColumns++;
			}
		}
		if (doneColumns >= columns) {
			ended = true;
		} 
		
		super.updateAll();
	}


	/**
	 * Left and right (indices 4 and 6) move the target by 30 px and are consumed so that each
	 * press moves once; drawContent clamps the result.
	 */
	public final void handleInput() {
		if (GameCanvas.actionPressed[4]) {
			GameCanvas.actionPressed[4] = false;
			scrollTargetX -= 30;
		} else if (GameCanvas.actionPressed[6]) {
			GameCanvas.actionPressed[6] = false;
			scrollTargetX += 30;
		} 
		super.handleInput();
	}

	/**
	 * Swaps the left command to the retreat button and hides the right one. Confirming runs the
	 * retreat button's action.
	 */
	static void showQuitDialog(BattleScreen arena) {
		arena.leftCommand = arena.retreatButton;
		arena.rightCommand = null;
		GameCanvas.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t kh\u1ecfi chi\u1ebfn tr\u01b0\u1eddng kh\u00f4ng?", new RetreatConfirmAction(arena));
	}

	/**
	 * Drops the instance and zeroes the tuning values; cinitclone restores the defaults.
	 */
	public static void clears() {
		instance = null;
		columnGap = 0;
		projectileSpeed = 0;
		enemySpeed = 0;
		fireInterval = 0;
		attackRange = 0;
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
