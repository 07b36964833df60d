package game;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

/**
 * The lucky wheel: PuzzleBoard's ring of 16 prizes. The left key opens the promotion menu, the
 * center key spins ("Quay (n)" while n spins remain) and the right key closes the wheel.
 */
public final class SelectScreen extends BaseScreen {
	private static SelectScreen instance;
	/** Spins left; BattleTickAction counts it down past 0 to -1 before it sends the result. */
	public static int remaining;
	private boolean done;
	/** The spin step run by the center key until the spins are used up. */
	public Callback pendingAction;
	/** The screen's own keys: close, spin and menu. */
	public MenuItem closeItem;
	public MenuItem spinItem;
	public MenuItem menuItem;
	private BaseCanvas previous;

	static {
		cinitclone();
	}

	public static void cinitclone() {
		instance = null;
		remaining = 0;
	}

	public static SelectScreen getInstance() {
		if (instance == null) {
			instance = new SelectScreen();
		}
		return instance;
	}

	public SelectScreen() {
		super((byte) 0);
		this.closeItem = new MenuItem("Đóng", new Command(this, 0));
		this.spinItem = new MenuItem("Quay", new Command(this, 1));
		this.menuItem = new MenuItem("Menu", new PromoMenuAction(this));
	}

	public static boolean isDone(SelectScreen screen) {
		return screen.done;
	}

	public static void setDone(SelectScreen screen, boolean done) {
		screen.done = done;
	}

	/**
	 * Remembers the scene to return to and puts the idle keys back.
	 */
	public final void onShow() {
		if (GameCanvas.currentScene != this) {
			this.previous = GameCanvas.currentScene;
		}
		this.done = false;
		this.pendingAction = null;
		this.scrollTargetY = 0;
		PuzzleBoard.reset();
		super.onShow();
	}

	/**
	 * Goes back to the scene the wheel was opened from.
	 */
	public final void hide() {
		if (this.previous != null && this.previous != this) {
			this.previous.show();
		} else {
			FarmScreen.getInstance().show();
		}
	}

	public final void tick() {
		PuzzleBoard.tick();
		// The player's figures move on here too, as on the farm.
		updateScene();
	}

	public final void drawContent(Graphics g) {
		int tx = g.getTranslateX(), ty = g.getTranslateY();
		g.translate(-tx, -ty);
		PuzzleBoard.draw(g);
		g.translate(tx, ty);
	}

	/**
	 * 0 closes; 1 spins. A spin is refused while the wheel still turns. While a spin is asked
	 * for, only the close key stays; PuzzleBoard.reset gives the keys back when it stops.
	 */
	final void run(int command) {
		if (command == 0) {
			hide();
			return;
		}
		if (PuzzleBoard.tiles == null || PuzzleBoard.speed != 0) {
			return;
		}
		if (this.pendingAction == null) {
			this.pendingAction = new BattleTickAction(this);
		}
		if (remaining > 0) {
			this.leftCommand = null;
			this.centerCommand = null;
		}
		this.pendingAction.execute();
		this.spinItem.label = "Quay" + (remaining > 0 ? " (" + remaining + ")" : "");
	}

	public static void clears() {
		instance = null;
		remaining = 0;
	}

	static final class Command implements Callback {
		private final SelectScreen screen;
		private final int id;

		Command(SelectScreen screen, int id) {
			this.screen = screen;
			this.id = id;
		}

		public final void execute() {
			this.screen.run(this.id);
		}
	}
}
