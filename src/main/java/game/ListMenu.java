/*
 * Displays a scrollable list in a window over the screen that opened it; each row is either a map
 * entity or a pair of friend entries. open sets the soft-key commands and remembers the calling
 * scene. setItems and refreshList size the shared scroll bar and scroller to the row count. paint
 * draws the parent screen, the window and then only the rows in view, using the scroll position in
 * ListScroller.verticalOffset, which tick also passes to ScrollBar. Subclasses override
 * paintBackground and paintItem to change the layout.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

public class ListMenu extends BaseCanvas {
	private static ListMenu instance;
	/**
	 * Default centre command, used when open gets no centre button; it runs close().
	 */
	MenuItem closeButton;
	public Vector items = null;
	public BaseCanvas parentScreen;
	public String title;
	/**
	 * Extra space reserved above the rows: it moves the scroll bar, scroller and clip down and
	 * shrinks the viewport by the same amount.
	 */
	public int scrollOffset = 0;

	static {
		Static.regClass(28);
		cinitclone();
	}

	public static ListMenu getInstance() {
		if (instance == null) {
			instance = new ListMenu();
		}
		return instance;
	}

	public final void setItems(Vector items) {
        this.items = items;
        this.refreshList();
    }

	public final void open(String title, MenuItem leftButton, MenuItem rightButton, MenuItem centerButton) {
		this.selectedIndex = 0;
		this.leftCommand = null;
		this.leftCommand = leftButton;
		if (centerButton == null) {
			this.centerCommand = this.closeButton;
		} else {
			this.centerCommand = centerButton;
		}
		this.rightCommand = null;
		this.rightCommand = rightButton;
		this.parentScreen = null;
		// The parent is kept only when the caller is not itself a ListMenu, so a list reopened
		// from a list does not paint or tick itself underneath.
		if (!(GameCanvas.currentScene instanceof ListMenu)) {
			this.parentScreen = GameCanvas.currentScene;
		}
		this.title = title;
		super.show();
	}

	public final void refreshList() {
		// Nothing is set up for an empty list. Rows are 40 px tall; with height 280, scrollOffset
		// 0 and 10 rows, the viewport is 280 - 50 = 230 px over 400 px of content.
		if (this.items.size() > 0) {
			ScrollBar.getInstance().setRange(this.height - 50 - this.scrollOffset, this.items.size() * 40, ListScroller.verticalOffset);
			GameCanvas.scroller.setup(this.x, this.y + 40 + this.scrollOffset, this.width, 40, this.width, this.items.size() * 40, this.width, this.height - 50 - this.scrollOffset, this.items.size());
		}
	}

	public ListMenu() {
		// The window is inset 20 px on every side; on a 240x320 screen it is 200x280 at (20, 20).
		this.width = GameCanvas.screenWidth - 40;
		this.height = GameCanvas.screenHeight - 40;
		this.x = (GameCanvas.screenWidth - this.width) / 2;
		this.y = (GameCanvas.screenHeight - this.height) / 2;
		this.closeButton = new MenuItem("Đóng", new ListCloseAction(this));
	}

	public final void paint(Graphics graphics) {
		if (this.parentScreen != null) {
			this.parentScreen.paint(graphics);
		}
		this.paintBackground(graphics);
		super.paint(graphics);
	}

	public void paintBackground(Graphics graphics) {
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		UiDraw.drawWindow(graphics, this.title, null, 0, this.x, this.y, this.width, this.height, 0xE24B14);
		paintItems(graphics);
	}

	/**
	 * Only the visible rows from start to end are painted. Drawing starts at scrollOffset + 36 +
	 * 40*start and advances 40 px per row, shifted by the scroll position.
	 */
	protected final void paintItems(Graphics graphics) {
		graphics.translate(0, this.y);
		ScrollBar.getInstance().draw(graphics, this.x + this.width - 10, 30 + this.scrollOffset);
		// createSlot gives the first row index (x) and the end index (y) to draw for the current
		// scroll position, for 40 px rows in a viewport 80 px shorter than the screen.
		SlotPosition position = GameCanvas.createSlot(ListScroller.verticalOffset, 40, this.items.size(), 1, GameCanvas.screenHeight - 80);
		int y = this.scrollOffset;
		y += 36 + 40 * position.x;
		// Rows are clipped to the area under the title and scrolled by translating up by the
		// current offset.
		graphics.setClip(this.x, 30 + this.scrollOffset, this.width, this.height - 55 - this.scrollOffset);
		graphics.translate(0, -ListScroller.verticalOffset);
		for (int index = position.x; index < position.y; index++) {
			paintItem(index, y, graphics);
			y += 40;
		}
	}

	protected void paintItem(int index, int y, Graphics graphics) {
		if (index == this.selectedIndex) {
			graphics.setColor(0xEFB15E);
			graphics.fillRect(this.x + 11, y, this.width - 16, 36);
		}
		// Map entities draw themselves; any other row is cast to a FriendEntry array and read as a
		// pair.
		if (this.items.elementAt(index) instanceof MapEntity) {
			MapEntity entry = (MapEntity) this.items.elementAt(index);
			entry.drawContent(graphics, this.x + 15, y, this.width - 10, 36);
			return;
		}
		int startX = this.x + 15;
		int width = this.width - 10;
		// Pair layout: the first caption at the upper left and the second caption right-aligned
		// just before the midpoint, a 36 px avatar box at the left edge and another at the
		// midpoint, and the second entry's score with its label at the right.
		FriendEntry[] friends = (FriendEntry[]) this.items.elementAt(index);
		int textX = startX + 36 + 18;
		int midX = width / 2 + startX;
		TextRenderer.drawText(graphics, friends[0].caption, textX - 15, y + 18 - 12, 0x9C440D, Graphics.LEFT | Graphics.VCENTER);
		TextRenderer.drawText(graphics, friends[1].caption, midX - 2, y + 18 + 10, 0x9C440D, Graphics.RIGHT | Graphics.VCENTER);
		graphics.setColor(0xEFB15E);
		graphics.fillRect(startX, y, 36, 36);
		graphics.fillRect(midX, y, 36, 36);
		if (friends[0].avatar != null) {
			friends[0].avatar.icon.draw(graphics, startX, y + 2, 0);
		}
		if (friends[1].avatar != null) {
			friends[1].avatar.icon.draw(graphics, midX, y + 2, 0);
		}
		TextRenderer.drawText(graphics, new StringBuffer(String.valueOf(friends[1].score)).toString(), startX + width - 10, y + 18 - 6, 0x9C440D, Graphics.RIGHT | Graphics.VCENTER);
		TextRenderer.drawText(graphics, "Điểm", startX + width - 10, y + 18 + 8, 0x9C440D, Graphics.RIGHT | Graphics.VCENTER);
	}

	public final void removeItem(MapEntity entry) {
		this.items.removeElement(entry);
		this.refreshList();
	}

	public final int itemCount() {
		return this.items.size();
	}

	public void tick() {
		if(this.parentScreen != null) {
			this.parentScreen.tick();
		}
		ScrollBar.getInstance().setOffset(ListScroller.verticalOffset, ListScroller.verticalTarget);
	}

	public final MapEntity selectedItem() {
		// Gives null for an index outside the list, such as -1 or the old index after the last row
		// was removed.
		if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
			return (MapEntity) this.items.elementAt(this.selectedIndex);
		}
		return null;
	}

	public void close() {
		this.rightCommand = null;
		this.centerCommand = null;
		this.leftCommand = null;
		GameCanvas.scroller.reset();
		// Only a BaseScreen parent is shown again. Otherwise the board type picks the screen: 0 is
		// the farm, 3 the chat, and any other value the help screen.
		if (this.parentScreen != null && this.parentScreen instanceof BaseScreen) {
			this.parentScreen.show();
		}
		else {
			switch (ScrollingBoard.boardType) {
			case 0:
				FarmScreen.getInstance().show();
				break;
			case 3:
				ChatScreen.getInstance().show();
				break;
			default:
				HelpScreen.getInstance().show();
			}
		}
	}

	public final void confirmSend(FriendEntry[] friends) {
		// The prompt's confirm action reads the typed text and sends it to both friends.
		GameCanvas.prompt.open("Gửi tin nhắn tới " + friends[0].caption + " và " + friends[1].caption, 
        		new SendMessageAction(this, friends), 0);
        GameCanvas.prompt.show();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
