/*
 * Moves and draws particles held in BaseCanvas.particles in one of three static modes: 0 uses
 * rainImage, 1 snowImage and 2 petalImage. spawnAll sets the mode before it builds the particles,
 * because the constructor reads it. update and draw also switch on the shared mode, so all
 * particles change together.
 */
package game;

import javax.microedition.lcdui.Graphics;
import selrivo.main.GameCanvas;

/**
 * A single weather particle.
 */
public final class Particle {
	private int frame = 0;
	private int frameWidth = 4;
	private int frameHeight = 4;
	private int lifetime = 3;
	private int x;
	private int y;
	private int speedX;
	private int speedY;
	private boolean flip = false;
	private static boolean blinking;
	private static byte mode;
	private static int blinkDelay;
	private static int blinkPeriod;

	static {
		Static.regClass(9);
		initStatics();
	}

	/**
	 * Mode 0 uses 9x6 frames in a 4-frame strip, while mode 1 keeps the 4x4 defaults; lifetime
	 * also bounds the random starting frame, and mode 2 places a petal anywhere with a random
	 * lifetime.
	 */
	public Particle() {
		if (mode == 0) {
			frame = 0;
			frameWidth = 9;
			frameHeight = 6;
			lifetime = 4;
		} else if (mode == 2) {
			x = RandomUtil.nextInt(0, GameCanvas.screenWidth);
			y = RandomUtil.nextInt(0, GameCanvas.screenHeight);
			speedX = RandomUtil.nextInt(-3, 4);
			speedY = 0;
			frame = 2;
			frameWidth = 9;
			frameHeight = 8;
			lifetime = RandomUtil.nextInt(300);
			return;
		}

		x = RandomUtil.nextInt(0, GameCanvas.screenWidth);
		y = RandomUtil.nextInt(-10, GameCanvas.screenHeight);
		speedX = RandomUtil.nextInt(-3, 4);
		speedY = RandomUtil.nextInt(1, 3);

		flip = false;
		if (speedX > 0) flip = true;
		frame = RandomUtil.nextInt(0, lifetime);
	}

	public static void spawnAll(boolean full) {
		mode = (byte) (full ? 1 : 0);
		BaseCanvas.particles.removeAllElements();

		// lastMode 2 overrides the argument and gives 10 petals; otherwise true gives 50 mode-1
		// particles and false gives 30 mode-0 particles with fresh blink timers.
		if (BaseScreen.lastMode == 2) {
			mode = 2;
			for (int i = 0; i < 10; i++) {
				BaseCanvas.particles.addElement(new Particle());
			}
			return;
		}

		if (full || mode == 2) {
			for (int i = 0; i < 50; i++) {
				BaseCanvas.particles.addElement(new Particle());
			}
		} else {
			blinkDelay = RandomUtil.nextInt(300, 1000);
			blinkPeriod = RandomUtil.nextInt(300, 1000);
			blinking = false;

			for (int i = 0; i < 30; i++) {
				BaseCanvas.particles.addElement(new Particle());
			}
		}
	}

	public final void draw(Graphics g) {
		switch (mode) {
			case 0:
				if (Resources.rainImage != null) {
					g.drawRegion(Resources.rainImage,
							0, frame * frameHeight, frameWidth, frameHeight,
							0, x, y, 0);
				}
				break;

			case 1:
				if (Resources.snowImage != null) {
					g.drawRegion(Resources.snowImage,
							0, frame * frameHeight, frameWidth, frameHeight,
							0, x, y, 0);
				}
				break;

			case 2:
				if (Resources.petalImage != null && lifetime > 0) {
					g.drawRegion(Resources.petalImage,
							0, frame * frameHeight, frameWidth, frameHeight,
							0, x, y, 0);
				}
				break;
		}
	}

	public final void update() {
		switch (mode) {
			case 0:
				// A mode-0 blink ends on a frame count divisible by blinkDelay and starts on one
				// divisible by blinkPeriod; while it lasts, particles below the screen or above
				// -scrollY do not move.
				if (blinking && GameCanvas.frameCounter % blinkDelay == 0) {
					blinking = false;
					blinkDelay = RandomUtil.nextInt(500, 1000);
					blinkPeriod = RandomUtil.nextInt(1000, 8000);
				}

				if (!blinking && GameCanvas.frameCounter % blinkPeriod == 0) {
					blinking = true;
				}

				if (blinking && (y >= GameCanvas.screenHeight || y < -BaseScreen.scrollY)) return;

				// The frame advances every second tick and wraps after 3.
				if (GameCanvas.frameCounter % 2 == 0) frame++;
				if (frame >= 4) frame = 0;

				x += speedX;
				y += speedY;
				// speedX swings between -3 and 3: it climbs while flip is set, and reaching 3
				// clears flip so it falls back, e.g. 2, 3, 2, 1.
				if (flip) speedX++;
				else speedX--;
				if (speedX >= 3) flip = false;
				if (speedX <= -3) flip = true;

				// A particle past the bottom restarts between one and half a screen height above
				// the top.
				if (y >= GameCanvas.screenHeight) {
					y = RandomUtil.nextInt(-GameCanvas.screenHeight, -GameCanvas.screenHeight / 2);
					x = RandomUtil.nextInt(0, GameCanvas.screenWidth);
				}
				break;

			case 1:
				if (y >= GameCanvas.screenHeight) return;

				y += speedY;
				if (GameCanvas.frameCounter % 3 == 0) {
					x += speedX;
					if (flip) speedX++;
					else speedX--;
					if (speedX >= 3) flip = false;
					if (speedX <= -3) flip = true;
				}

				if (y >= GameCanvas.screenHeight) {
					y = RandomUtil.nextInt(-GameCanvas.screenHeight, -GameCanvas.screenHeight / 2);
					x = RandomUtil.nextInt(0, GameCanvas.screenWidth);
				}
				break;

			case 2:
				// A petal with lifetime zero or below is hidden by draw and does not move; each
				// update raises lifetime by one until it is positive.
				if (lifetime <= 0) {
					lifetime++;
					return;
				}

				if (GameCanvas.frameCounter % 3 == 0) {
					x += speedX;
					if (flip) speedX++;
					else speedX--;
					if (speedX >= 3) flip = false;
					if (speedX <= -3) flip = true;
				}

				// Petals rise a pixel per tick while speedY counts down as an age: the frame drops
				// at -7 and -14, and at -21 the petal respawns at a random spot with frame 2.
				y--;
				speedY--;
				if (speedY % 7 == 0 && frame > 0) frame--;

				if (speedY <= -21) {
					x = RandomUtil.nextInt(0, GameCanvas.screenWidth);
					y = RandomUtil.nextInt(0, GameCanvas.screenHeight);
					frame = 2;
					speedY = 0;
					lifetime = RandomUtil.nextInt(300);
				}
				break;
		}
	}

	public static void clearStatics() {
		blinking = false;
		mode = 0;
		blinkDelay = 0;
		blinkPeriod = 0;
	}

	public static void initStatics() {
	}
}
