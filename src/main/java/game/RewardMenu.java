/*
 * Shows a result window over the current scene: a scrollable list of reward rows, then a footer
 * with reward tiles and their quantities, the gold and Dina amounts, and experience. open stores
 * the data, sizes the window to the screen, caps the list height so the footer fits, and sets up
 * the shared scroller. paint draws the parent scene, the window frame, the visible rows and the
 * footer. tick and close pass on to the scene that was current when open ran, so open must come
 * before either.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

public final class RewardMenu extends BaseCanvas {
	private static RewardMenu instance;
	/**
	 * Centre command; runs close() through RewardCloseAction.
	 */
	private MenuItem closeButton = new MenuItem("Đóng", new RewardCloseAction(this));
	private Vector items;
	private BaseCanvas parentScreen;
	/**
	 * Pixel height of the visible list area; the footer starts right below it.
	 */
	private int listHeight;
	private int gold;
	private int coins;
	private int exp;
	private Vector rewards;

	static {
		Static.regClass(27);
		cinitclone();
	}

	public static RewardMenu getInstance() {
		if (instance == null) {
			instance = new RewardMenu();
		}
		return instance;
	}

	public final void open(String title, Vector items, Vector rewards, int gold, int coins, int exp, MenuItem leftButton, MenuItem rightButton) {
		this.selectedIndex = 0;
		this.leftCommand = leftButton;
		this.centerCommand = this.closeButton;
		this.rightCommand = rightButton;
		this.parentScreen = GameCanvas.currentScene;
		// Empties and drops the previous item and reward vectors before storing the new ones, so
		// vectors passed to an earlier open end up empty.
		if (this.items != null) {
			this.items.removeAllElements();
			this.items = null;
		}
		this.items = items;
		this.gold = gold;
		this.coins = coins;
		this.exp = exp;
		if (this.rewards != null) {
			this.rewards.removeAllElements();
			this.rewards = null;
		}
		this.rewards = rewards;
		// Narrow screens use the whole display; others get a 20 px margin, so 240x320 gives a
		// 200x280 window at (20, 20).
		if (GameCanvas.screenWidth < 160) {
			this.x = 0;
			this.y = 0;
			this.width = GameCanvas.screenWidth;
			this.height = GameCanvas.screenHeight;
		} else {
			this.width = GameCanvas.screenWidth - 40;
			this.height = GameCanvas.screenHeight - 40;
			this.x = GameCanvas.screenWidth - this.width >> 1;
			this.y = GameCanvas.screenHeight - this.height >> 1;
		}
		// Rows are 36 px tall. In the 200x280 case, 10 rows need 360 px, which is more than 280 -
		// 120 = 160, so the list is cut to 160 px. Screens at most 168 px tall leave 110 px
		// instead of 120 for the footer.
		this.listHeight = items.size() * 36;
		if (listHeight > height - 120) {
			if (GameCanvas.screenHeight > 168) {
				listHeight = this.height - 120;
			} else {
				listHeight = this.height - 110;
			}
		}
		UiDraw.getInstance().setup(title, this.width, this.height, 1);
		super.show();
		// On short screens the scroller's viewport is one 36 px row shorter than the list area.
		if (GameCanvas.screenHeight > 168) {
			GameCanvas.scroller.setup(20, BaseCanvas.fontHeight + 25, this.width, 36, this.width, this.items.size() * 36, this.width, this.listHeight, this.items.size());
		} else {
			GameCanvas.scroller.setup(20, BaseCanvas.fontHeight + 25, this.width, 36, this.width, this.items.size() * 36, this.width, this.listHeight - 36, this.items.size());
		}
	}

	@Override
	public final void paint(Graphics graphics) {
		// Any exception while painting is printed, and the rest of the frame is skipped instead of
		// being passed to the caller.
		try {
			graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			this.parentScreen.paint(graphics);
			graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
			UiDraw.getInstance().paint(graphics);
			int left = 0;
			int top = 0;
			// Only rows from position.x up to position.y are drawn, each 36 px below the one
			// before.
			SlotPosition position = GameCanvas.createSlot(ListScroller.verticalOffset, 40, this.items.size(), 1, this.height);
			top += 36 * position.x;
			graphics.setClip(this.x, this.y + 25, this.width, this.listHeight);
			// The list clip begins 25 px under the window top. Content is shifted up by the scroll
			// offset and down by the font height, plus another 25 px on taller screens.
			if (GameCanvas.screenHeight > 168) {
				graphics.translate(0, -ListScroller.verticalOffset + BaseCanvas.fontHeight + 25);
			} else {
				graphics.translate(0, -ListScroller.verticalOffset + BaseCanvas.fontHeight);
			}
			left = 25;
			for (int index = position.x; index < position.y; index++) {
				if (index == this.selectedIndex) {
					UiDraw.drawHighlight(graphics, left, top, GameCanvas.screenWidth - 50, 36, 2);
				}
				RewardItem item = (RewardItem) this.items.elementAt(index);
				// Narrow screens draw rows at full width from the left edge, without the 25 px
				// indent.
				if (GameCanvas.screenWidth < 160) {
					item.draw(graphics, 0, top, GameCanvas.screenWidth, 36);
				}
				else {
					item.draw(graphics, left, top, GameCanvas.screenWidth - 50, 36);
				}
				top += 36;
			}
			// The footer begins at the bottom of the list area. The translation is reset so the
			// footer is drawn in screen coordinates and does not scroll.
			int footerY = this.y + 25 + this.listHeight;
			graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
			graphics.setClip(this.x, footerY, this.width, this.height - this.listHeight);
			footerY += 10;
			left = this.x + 10;
			graphics.setColor(0xCC7722);
			graphics.drawLine(left, footerY - 5, left + this.width - 20, footerY - 5);
			TextRenderer.drawLabel(graphics, "Phần thưởng", left, footerY, 0x9C440D, 0xFDE8C5, Graphics.LEFT);
			// Reward tiles run left to right: each tile, then its quantity text, then a 20 px gap
			// after the text width.
			if (this.rewards.size() > 0) {
				footerY += 30;
				left = this.x + 10 + 10;
				int rewardCount = this.rewards.size();
				for (int index = 0; index < rewardCount; index++) {
					Tile tile = (Tile) this.rewards.elementAt(index);
					tile.draw(graphics, left - 10, footerY - 20);
				    left += 15;
					String txt = " " + tile.quantity;
					TextRenderer.drawLabel(graphics, txt, left, footerY - 10, 0xFDE8C5, 0x9C440D, Graphics.LEFT);
					left += TextRenderer.font.stringWidth(txt) + 20;
				}
			}
			left = this.x + 10;
			// The currency and experience lines follow 20 px and then 15 px further down.
			footerY += 20;
			TextRenderer.drawText(graphics, "Gold " + this.gold + " Dina" + " " + this.coins,
					left, footerY, 0x9C440D, Graphics.LEFT);
			footerY += 15;
			TextRenderer.drawText(graphics, "Kinh nghiệm " + this.exp, left, footerY, 0x9C440D, Graphics.LEFT);
			super.paint(graphics);
		} catch (Exception ex) {ex.printStackTrace();}
	}

	public final void tick() {
		this.parentScreen.tick();
	}

	public final void close() {
		// Clears the commands and the scroller state before returning to the scene saved by open.
		this.rightCommand = null;
		this.centerCommand = null;
		this.leftCommand = null;
		GameCanvas.scroller.reset();
		this.parentScreen.show();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
