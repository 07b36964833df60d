/*
 * Shows a white screen with a centered splash image, then hands over to the game. The first paint
 * starts a SplashThread, which runs enterGame(): the app's init() and then a switch of the display
 * to the game canvas. If the image fails to load, the splash stays blank white but the game still
 * starts.
 */
package selrivo.main;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

public final class SplashCanvas extends Canvas {
	public SplashCanvas() {
		try {
			this.splashImage = Image.createImage("/HDC.png");
		} catch (IOException e) {
			this.splashImage = null;
			e.printStackTrace();
		}

	}

	public final void paint(Graphics g) {
		int width = super.getWidth();
		int height = super.getHeight();
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, width, height);
		if (this.splashImage != null) {
			g.drawImage(this.splashImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
		}

		// Only the first paint starts the game; a repaint of the splash does not start it again.
		if (!this.started) {
			this.started = true;
			(new SplashThread(this)).start();
		}
	}

	public static void enterGame() {
		SelriVoMidlet.instance.init();
		Display.getDisplay(SelriVoMidlet.instance).setCurrent(SelriVoMidlet.gameCanvas);
	}

	private Image splashImage;
	private boolean started;
}
