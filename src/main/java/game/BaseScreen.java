/*
 * Abstract base for the game's screens. It builds a shared off-screen scenery strip, scatters
 * drifting fish, bobbing swimmers and bubbles, and paints them under each subclass's content with
 * an eased vertical scroll. update() rebuilds the scenery when the mode differs from lastMode or
 * any cached piece is missing, then defers to BaseCanvas. paint() eases scrollY, then draws the
 * sky, scenery, sprites, drawContent, particles and the overlay, in that order. The background,
 * scroll position, lastMode and nextScreen are static, so every screen instance shares them, and
 * updateCurrent sends the per-frame update to the screen chosen by nextScreen.
 */
package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseScreen extends BaseCanvas {
	/**
	 * Vertical scroll offset shared by all screens; paint clamps it to 0..maxScrollY.
	 */
	public static int scrollY	 	= 0, maxScrollY;
	/**
	 * Shared pre-rendered scenery strip, drawn against the bottom edge of the screen; its height
	 * sets how much open space remains above it for swimmers and bubbles.
	 */
	public static Image background;
	/**
	 * Seven fish that drift left across the upper area in daytime; kind picks both the image and
	 * the speed (kind + 1 pixels per frame).
	 */
	private SlotPosition[] decorations;
	/**
	 * Swimmers bob one pixel every tickLimit frames through a four-step phase cycle.
	 */
	private SlotPosition[] swimmers;
	private int tileWidth = Resources.instance.tile.getWidth();
	int tileHeight = Resources.instance.tile.getHeight(), waveWidth = Resources.instance.wave.getWidth(), waveHeight = Resources.instance.wave.getHeight();
	private int pillarWidth = Resources.instance.pillar.getWidth();
	/**
	 * Per-phase bob offsets: dirX is used for swimmers with kind >= 0 and dirY otherwise. Each
	 * sums to zero over four phases, so a swimmer returns to its starting height.
	 */
	int dirX[] = {1, -1, -1, 1};
	private int dirY[] = {-1, 1, 1, -1};
	/**
	 * Scenery variant: 1 builds the taller battle strip without the ledge and tile rows, and other
	 * values build the standard strip. It is compared with lastMode to detect when a rebuild is
	 * needed.
	 */
	protected byte mode = 0;
	/**
	 * lastMode records which mode the shared background was built for; nextScreen picks the screen
	 * that updateCurrent drives.
	 */
	public static byte lastMode, nextScreen = ScreenIds.MAIN_MENU;
	/** Where scrollY eases to; the accel and velocity carry the 4-bit fixed-point step. */
	public int scrollTargetY, scrollAccel, scrollVelocity;

	static {
		Static.regClass(14);
		cinitclone();
	}

	/**
	 * Restores the static defaults; the static initializer also calls it.
	 */
	public static void cinitclone() {
		scrollY = 0;
		nextScreen = ScreenIds.MAIN_MENU;
	}

	public BaseScreen(byte mode) {
		this.mode = mode;
	}

	/**
	 * Clears all shared static state, including the background, so the next update rebuilds it;
	 * nextScreen becomes 0, which is the FarmScreen case in updateCurrent.
	 */
	public static void clears() {
		scrollY = 0;
		maxScrollY = 0;
		background = null;
		lastMode = 0;
		nextScreen = 0;
	}

	public void update() {
		// Rebuild only when the mode changed since the last build or a cached piece is missing;
		// otherwise the shared scenery is reused across screens.
		if (lastMode != mode || background == null || decorations == null || swimmers == null) {
			// After mode 1 or 2 the cached strip is dropped so that buildBackground redraws it.
			// For any other previous mode, a non-null strip is kept unless the current mode is 1.
			if (lastMode == 1 || lastMode == 2) {
				background = null;
			}
			buildBackground();
			lastMode = mode;
			// Particles are respawned on every rebuild.
			Particle.spawnAll(SelriVoMidlet.isLateYear);
		} 
		lastMode = mode;
		super.update();
	}

	/**
	 * Redraws the strip only when none exists or mode is 1, then makes sure the sprites exist.
	 * From the top: the hill is tiled across, three tile rows start at half the hill height
	 * (standard mode only), then come the daytime sun rings and the ledge row. Evening adds a
	 * pillar grid and bubbles.
	 */
	protected void buildBackground() {
		if (background == null || mode == 1) {
			Image ledge = Resources.instance.ledge;
			Image hill = Resources.instance.hill;
			Image cap = Resources.instance.cap;
			if (SelriVoMidlet.isEvening) {
				hill = Resources.instance.hillNight;
			} 
			// Standard height is half the hill plus two cap heights plus the ledge; for example,
			// hill 40, cap 16 and ledge 10 give 20 + 32 + 10 = 62.
			int bgHeight = hill.getHeight() / 2 + (cap.getHeight() << 1) + ledge.getHeight();
			if (mode == 1) {
				// Battle mode uses three cap heights instead of two, and always the daytime hill's
				// height.
				bgHeight = Resources.instance.hill.getHeight() / 2 + cap.getHeight() * 3 + ledge.getHeight();
			} 
			background = null;
			background = Image.createImage(GameCanvas.screenWidth, bgHeight);
			Graphics g = background.getGraphics();
			int hillWidth = hill.getWidth();
			int y, x;
			for (x = 0; x < GameCanvas.screenWidth; x += hillWidth) {
				g.drawImage(hill, x, 0, 0);
			}
			// The tile band overlaps the hill, starting halfway down the hill image.
			y = hill.getHeight() / 2;
			int tileTop = y;
			if (mode != 1) {
				drawTiles(g, y, 3, GameCanvas.screenWidth, 0);
			}
			// Move down two cap heights to where the ledge row goes.
			y += cap.getHeight();
			y += cap.getHeight();
			if (!SelriVoMidlet.isEvening && mode != 1) {
				// The rings are centred on the right screen edge just below the ledge, so their
				// upper-left quarter arcs sweep across the strip.
				drawSunRings(g, GameCanvas.screenWidth, y + ledge.getHeight());
			}
			if (mode != 1) {
				int ledgeWidth = ledge.getWidth();
				for (x = 0; x < GameCanvas.screenWidth; x += ledgeWidth) {
					g.drawImage(ledge, x, y, 0);
				}
				if (SelriVoMidlet.isEvening) { 
					// Covers everything from the tile top down with a square grid of pillar
					// images, with one extra column and row to fill partial remainders.
					for (x = 0; x < GameCanvas.screenWidth / this.pillarWidth + 1; x++) {
						for (int i = 0; i < (GameCanvas.screenHeight - tileTop) / this.pillarWidth + 1; i++) {
							g.drawImage(Resources.instance.pillar, x * this.pillarWidth, tileTop + i * this.pillarWidth, 0);
						}
					}
					initBubbles();
				}
			} else {
				// Mode 1 always gets bubbles, whatever the time of day.
				initBubbles();
			}
		} 
		initSprites();
	}
	
	/**
	 * Creates decorations and swimmers once; later calls return at once while both arrays exist.
	 * The background must already be set, because its height bounds the swimmer area.
	 */
	protected final void initSprites() {
		if (decorations != null && swimmers != null) {
			return;
		}
		int i;
		decorations = null;
		decorations = new SlotPosition[7];
		for (i = 0; i < 7; i++) {
			decorations[i] = new SlotPosition(RandomUtil.random(GameCanvas.screenWidth), 20 + RandomUtil.random(GameCanvas.halfHeight), Math.abs(RandomUtil.random(2)) % 3);
		} 
		swimmers = null;
		// Swimmer count is drawn between 3 and 5.
		int n = RandomUtil.nextInt(3, 5);
		
		swimmers = new SlotPosition[n];
		// Height of the open area above the scenery strip, used as the vertical range for
		// swimmers.
		int backgroundH = GameCanvas.screenHeight - background.getHeight();
		for (i = 0; i < n; i++) {
			int randY;
			if (mode == 0) {
				randY = RandomUtil.nextInt(0, backgroundH);
			} else {
				randY = RandomUtil.random(backgroundH);
			}
			int randX = RandomUtil.nextInt(0, GameCanvas.screenWidth);
			swimmers[i] = new SlotPosition(randX, randY, Math.abs(RandomUtil.random(2)));
			swimmers[i].phase = 0;
			// The first n >> 1 swimmers face -1 and the rest +1; for example, n = 5 gives two
			// facing -1 and three facing +1. drawSwimmers picks the image from direction.
			swimmers[i].direction = i >= (n >> 1) ? 1 : -1;
			swimmers[i].tick = 0;
			// Per-swimmer step interval, so swimmers bob at different rates.
			swimmers[i].tickLimit = RandomUtil.nextInt(15, 25);
		}
	}

	/**
	 * Draws 49 concentric quarter arcs centred at (x, y). Diameters run from screenHeight down to
	 * screenHeight - 48, one pixel apart, in seven colour bands of seven rings each.
	 */
	protected final void drawSunRings(Graphics g, int x, int y) {
		int j = GameCanvas.screenHeight;
		for (int i = 0; i < 49; i++) {
			// Every 7 rings switch to the next colour band
			if (i % 7 == 0) {
				int color;
				switch (i / 7) {
					case 0:
						color = 0xFF97A1;
						break;
					case 1:
						color = 0xFFC295;
						break;
					case 2:
						color = 0xFEFB97;
						break;
					case 3:
						color = 0x91E4A6;
						break;
					case 4:
						color = 0xA0EAFF;
						break;
					case 5:
						color = 0x9BB2EF;
						break;
					case 6:
						color = 0xD799E7;
						break;
					default:
						color = 0xD799E7;
						break;
				} 
				g.setColor(color);
			}
			// The diameter shrinks by one per ring; the box is offset by half the diameter so that
			// every arc shares the centre (x, y).
			int d = j - i;
			g.drawArc((x - (d >> 1)), (y - (d >> 1)), d, d, 90, 90);
		}
	}

	/**
	 * Draws rows of alternating tiles from startY, with cap images in row 0 and tile images below;
	 * even columns use the primary image and odd columns the alternate. A row continues while
	 * inpos < limit or fewer than col tiles were drawn. Tiles ending left of scroll are skipped
	 * but still advance the alternation. For example, screen 240 and tile 24 give col = 12.
	 */
	protected final void drawTiles(Graphics g, int startY, int rows, int limit, int scroll) {
		int x = 0, col = GameCanvas.screenWidth / this.tileWidth + 2;
		for (int i = 0; i < rows; ++i) {
			x = 0;
			int j = 0;
			for (int inpos = 0; inpos < limit || j < col; inpos += this.tileWidth) {
				if (inpos + this.tileWidth >= scroll) {
					if (x % 2 == 0) {
						if (i == 0) {
							g.drawImage(Resources.instance.cap, inpos, startY + i * this.tileHeight, 0);
						} else {
							g.drawImage(Resources.instance.tile, inpos, startY + i * this.tileHeight, 0);
						} 
					} else if (i == 0) {
						g.drawImage(Resources.instance.capAlt, inpos, startY + i * this.tileHeight, 0);
					} else {
						g.drawImage(Resources.instance.midAlt, inpos, startY + i * this.tileHeight, 0);
					} 
					++j;
				} 
				++x;
			} 
		} 
	}

	/**
	 * Refills the shared bubble list at random positions, with y ranging down to 40 px past the
	 * top of the strip.
	 */
	private static void initBubbles() {
		Bubble.bubbles.removeAllElements();
		for (int i = 0; i < RandomUtil.nextInt(30, 50); i++) {
			Bubble.bubbles.addElement(new Bubble(0, RandomUtil.nextInt(0, GameCanvas.screenWidth), RandomUtil.nextInt(0, GameCanvas.screenHeight - background.getHeight() + 40)));
		}
	}

	/**
	 * Advances each swimmer's timer and draws it. Every tickLimit frames, y moves by the phase
	 * offset and the phase cycles 0..3. Evening uses images 2 and 3, daytime 0 and 1, chosen by
	 * direction; a daytime swimmer facing +1 also gets fish[0] drawn 18 px below it.
	 */
	protected void drawSwimmers(Graphics g) {
		int i;
		for (i = 0; i < this.swimmers.length; i++) {
			SlotPosition swimmer = this.swimmers[i];
			swimmer.tick++;
			if (swimmer.tick >= swimmer.tickLimit) {
				swimmer.tick = 0;
				if (swimmer.kind >= 0) {
					swimmer.y += this.dirX[swimmer.phase];
				} else {
					swimmer.y += this.dirY[swimmer.phase];
				} 
				swimmer.phase = (swimmer.phase + 1) % 4;
			}
			int type;
			if (SelriVoMidlet.isEvening) {
				if (this.swimmers[i].direction >= 0) {
					type = 2;
				} else {
					type = 3;
				} 
			} else if (this.swimmers[i].direction >= 0) {
				g.drawImage(Resources.instance.fish[0], swimmer.x, swimmer.y + 18, Graphics.VCENTER | Graphics.HCENTER);
				type = 0;
			} else {
				type = 1;
			} 
			g.drawImage(Resources.instance.swimmer[type], swimmer.x, swimmer.y, Graphics.VCENTER | Graphics.HCENTER);
		} 
	}

	public abstract void drawContent(Graphics g);

	/**
	 * Fills the screen with the sky colour, then shifts the origin by scrollY so everything drawn
	 * after it scrolls; the shift lasts until drawOverlay resets it.
	 */
	protected void drawBackground(Graphics g) {
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		int color = (SelriVoMidlet.isEvening) ? 0x5651AF : 0x71CDF2;
		g.setColor(color);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.translate(0, scrollY);
		g.drawImage(background, 0, GameCanvas.screenHeight - background.getHeight(), 0);
	}

	public final void paint(Graphics g) {
		int i;
		// Nothing is drawn until update has built the background and the swimmers.
		if (background == null || swimmers == null) {
			return;
		} 
		// Ease scrollY toward the target using a 4-bit fixed-point velocity
		if (scrollY != scrollTargetY) {
			// Each frame adds twice the remaining distance to a velocity kept in 1/16 pixels,
			// moves by its whole pixels and keeps only the fraction. For example, target 100 and y
			// 0 give velocity 200, so y moves 12 and 8 remains.
			scrollAccel = scrollTargetY - scrollY << 1;
			scrollVelocity += scrollAccel;
			scrollY += scrollVelocity >> 4;
			scrollVelocity &= 15;
			// Clamping also pulls the target along, so easing stops at the limit.
			if (scrollY > BaseScreen.maxScrollY) {
				scrollY = scrollTargetY = BaseScreen.maxScrollY;
			} 
			if (scrollY < 0) {
				scrollTargetY = 0;
				scrollY = 0;
			} 
		} 
		drawBackground(g);
		if (SelriVoMidlet.isEvening) { 
			// Subtracting scrollY cancels the translated origin, so the moon and bubbles stay
			// fixed on screen.
			g.drawImage(Resources.instance.moon, GameCanvas.screenWidth - 20, GameCanvas.screenHeight / 7 - BaseScreen.scrollY, Graphics.TOP | Graphics.RIGHT);
			for (i = 0; i < Bubble.bubbles.size(); i++) {
				Bubble b = (Bubble) Bubble.bubbles.elementAt(i);
				b.draw(g, b.x, b.y - BaseScreen.scrollY);
			}
		} else {
			drawWaterSurface(g);
			
			for (i = 0; i < 7; i++) {
				SlotPosition decoration = this.decorations[i];
				// Drift left by kind + 1 pixels; once 50 px past the left edge, the fish reappears
				// beyond the right edge with a new height and kind.
				decoration.x -= decoration.kind + 1;
				if (decoration.x < -50) {
					decoration.x = GameCanvas.screenWidth + 20;
					// Subtracting scrollY keeps respawned fish in the same on-screen band.
					decoration.y = 20 + RandomUtil.random(GameCanvas.halfHeight) - BaseScreen.scrollY;
					decoration.kind = Math.abs(RandomUtil.random(2)) % 2;
				}
				g.drawImage(Resources.instance.fish[decoration.kind], decoration.x, decoration.y, Graphics.VCENTER | Graphics.HCENTER);
			}
		}
		drawSwimmers(g);
		drawContent(g);
		for (i = 0; i < BaseCanvas.particles.size(); i++) {
			((Particle) BaseCanvas.particles.elementAt(i)).draw(g);
		}
		// The overlay comes last because it resets the translation and must sit on top.
		drawOverlay(g);
		super.paint(g);
	}

	/**
	 * When the row's spot directly above the strip would start above the visible top, the row is
	 * drawn there. Otherwise it is drawn at the screen top, where -scrollY cancels the
	 * translation.
	 */
	protected void drawWaterSurface(Graphics g) {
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
	 * Undoes the accumulated translation so the player info is drawn at fixed screen coordinates.
	 */
	protected void drawOverlay(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		SelriVoMidlet.user.drawInfo(g, 2, 2);
	}

	/**
	 * Per-frame logic: advances particles and bubbles, then runs updateScene. Overrides call super
	 * so these steps still run.
	 */
	public void updateAll() {
		for (int i = 0; i < BaseCanvas.particles.size(); i++) {
			((Particle) BaseCanvas.particles.elementAt(i)).update();
		}
		for (int i = 0; i < Bubble.bubbles.size(); i++) {
			Bubble b = (Bubble) Bubble.bubbles.elementAt(i);
			b.update();
		}
		updateScene();
	}

	protected void updateScene() {
		SelriVoMidlet.user.update();
	}

	/**
	 * Any nextScreen value outside 0..3 goes to GardenMenu, whose attacked flag is cleared after
	 * its update.
	 */
	public static void updateCurrent() {
		switch (nextScreen) {
		case 0:
			FarmScreen.getInstance().update();
			break;
		case 1:
			InventoryScreen.getInstance().update();
			break;
		case 2:
			HelpScreen.getInstance().update();
			break;
		case 3:
			ChatScreen.getInstance().update();
			break;
		default:
			GardenMenu.getInstance().update();
			GardenMenu.attacked = false;
			break;
		} 
	}

	public void onShow() {
	}
}
