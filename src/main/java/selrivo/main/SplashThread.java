package selrivo.main;

public final class SplashThread extends Thread {
	SplashThread(SplashCanvas caller) {
		this.splash = caller;
	}

	/**
	 * Runs SplashCanvas.enterGame on its own thread, apart from the paint call.
	 */
	public final void run() {
		SplashCanvas.enterGame();
	}

	private SplashCanvas splash;
}
