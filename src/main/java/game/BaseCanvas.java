package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

/**
 * A scene of the game canvas: a screen, list or window with the three soft keys at the bottom.
 */
public abstract class BaseCanvas {
	public static Vector particles = new Vector();
	public static int badgeCount;
	public static SlotPosition[] softKeyAreas = new SlotPosition[3];
	public static int fontHeight = TextRenderer.font.getHeight();
	public static int headerY;
	public static Vector baseItems = new Vector();
	public static MenuItem backItem;
	public static MenuItem closeItem;
	public static int scrollIndex;

	public int x, y, width, height;
	public int viewWidth = GameCanvas.screenWidth, viewHeight = fontHeight + 10;
	public int selectedIndex;
	public MenuItem leftCommand, centerCommand, rightCommand;
	private final ActionBarPanel softKeys = new ActionBarPanel() {
	};

	/**
	 * The soft keys' 40 x 22 hit boxes at the left, centre and right of the bottom bar.
	 */
	public static void layoutSoftKeys() {
		int top = GameCanvas.screenHeight - 22;
		softKeyAreas[0] = new SlotPosition(0, top);
		softKeyAreas[1] = new SlotPosition(GameCanvas.halfWidth - 20, top);
		softKeyAreas[2] = new SlotPosition(GameCanvas.screenWidth - 40, top);
	}

	public static void showNotEnough() {
		GameCanvas.showMessage("Bạn không đủ tiền");
	}

	/**
	 * Runs the scene's hook first, so it can still see the scene it replaces.
	 */
	public void show() {
		onShow();
		GameCanvas.currentScene = this;
	}

	public void onShow() {
	}

	public void hide() {
	}

	/**
	 * Draws the ground and the soft key labels over the scene.
	 */
	public void paint(Graphics g) {
		bindSoftKeys();
		softKeys.paint(g);
	}

	/**
	 * Runs every frame, dialogs or not, and animates the scene; input goes to update.
	 */
	public void tick() {
		updateAll();
	}

	public void updateAll() {
	}

	public void update() {
		handleInput();
	}

	/**
	 * Fires the soft key that was tapped or pressed.
	 */
	public void handleInput() {
		bindSoftKeys();
		softKeys.update();
	}

	public void onKey(int keyCode) {
	}

	public void selectItem(int index) {
		selectedIndex = index;
	}

	private void bindSoftKeys() {
		softKeys.leftButton = leftCommand;
		softKeys.centerButton = centerCommand;
		softKeys.rightButton = rightCommand;
	}
}
