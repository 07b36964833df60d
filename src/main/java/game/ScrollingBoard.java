/*
 * A vertically scrolling grid of tiles whose rows stack upward from the bottom bar, each drawn
 * locked or open, with key and tap selection, a move mode that relocates a tile into empty slots,
 * and a purchase menu for the item picked in Prefs. Drawing and input read items and rowY, which
 * layoutItems fills; rowY, columnX and contentHeight then drive painting, hit tests and the scroll
 * target. Each update copies the instance's kind into the static boardType, which the purchase and
 * unlock callbacks read to choose their server calls. A one-second timer refreshes all tiles, and
 * addRow, called from the unlock notice's callback, grows the arrays and animates the new row
 * before counting it.
 */
package game;

import selrivo.main.SelriVoMidlet;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import selrivo.main.GameCanvas;

public class ScrollingBoard extends BaseScreen {
	/**
	 * Runs a BoardRefreshTask once a second on the timer's own thread, starting at construction.
	 */
	private Timer         timer;
	/**
	 * Pixel height from the bottom bar to the top cap plus 100 of margin; it bounds maxScrollY and
	 * the scroll target.
	 */
	private int           contentHeight;
	/**
	 * Rows drawn and laid out; while the new-row animation runs it is one behind rowY.
	 */
	protected int         rowCount      = 1;
	/**
	 * Rows whose index is below this are drawn with the open overlay and open dash; the rest get
	 * the lock image.
	 */
	protected int         openRowCount;
	/**
	 * Row-major grid: tile i sits in row i / columns and column i % columns.
	 */
	public Tile[]         items;
	/**
	 * Selected tile index per slot, indexed by activeSlot; paintItems highlights selection[0].
	 */
	public int[]          selection;
	protected int         activeSlot;
	/**
	 * Unscrolled y of each row; row 0 is lowest on screen and each next row is two base-image
	 * heights higher.
	 */
	public int[]          rowY;
	public int[]          columnX;
	/**
	 * How far each opening bar has pulled back from the middle.
	 */
	private int           barOffset     = 0;
	public int            columns       = 6;

	private boolean       rowAdded      = false;
	/**
	 * Right limit of the new row's dash during the add animation; starts at 20 and grows 3 per
	 * frame.
	 */
	private int           animX         = 20;
	/**
	 * When set, keys and taps move the selected tile into slots whose id is -1 instead of moving
	 * the selection.
	 */
	protected boolean     moveMode      = false;
	/** Set to open the board with two bars parting from the middle. */
	protected boolean     opening;
	/**
	 * Kind of the board last updated; -1 from class init until the first update.
	 */
	public static byte    boardType;

	public byte           kind;


	/**
	 * Publishes kind before the base update so callbacks fired during it see this board's type,
	 * then recenters the scroll on the selection.
	 */
	public void update() {
		ScrollingBoard.boardType = kind;
		super.update();
		updateScrollOffset();
	}

	/**
	 * Resets selection, scroll and the add animation, drops the children and item of old Crop
	 * tiles, then computes row y, content height and column x and places each crop whose item
	 * count is above zero.
	 */
	public final void layoutItems(Tile[] tiles, int openRows) {
		animX       = 20;
		rowAdded    = false;
		selection[1] = 0;
		selection[0] = 0;
		scrollTargetY = 0;
		// Example: 13 tiles in 6 columns give 3 rows. The placement loop below visits every
		// slot of every row and places the tiles up to the last one, index 12.
		rowCount     = (int) Math.ceil((1d * tiles.length / columns));
		openRowCount = openRows;

		if (this.items != null) {
			for (int i = 0, n = items.length; i < n; i++) {
				if (items[i] instanceof Crop) {
					Crop c = (Crop) items[i];
					c.children.removeAllElements();
					c.children = null;
					c.item     = null;
				}
			}

			this.items = null;
		}

		this.items = tiles;
		rowY       = null;
		rowY       = new int[rowCount];

		Image base = Resources.instance.images[0];
		// Example: screen height 320, base 20 and bar 30 give 270; row 0 gets 230 + 20 = 250 and
		// row 1 gets 210.
		int   rowCy = GameCanvas.screenHeight - base.getHeight() - GameCanvas.bottomBarHeight;
		contentHeight = (base.getHeight() + GameCanvas.bottomBarHeight);
		int midH = Resources.instance.images[0].getHeight();

		for (int i = 0; i < rowCount; i++) {
			rowCy         -= (midH * 2);
			contentHeight += (midH * 2);
			rowY[i]        = rowCy + 20;
		}

		int endH = Resources.instance.images[2].getHeight();
		contentHeight += endH;
		// The cap height and the fixed 100 raise maxScrollY by the same amount.
		contentHeight += 100;

		int endX = GameCanvas.screenWidth - 10 - Resources.instance.images[1].getWidth();
		// Columns share the width left after a 10-pixel margin and the lock image. Example: width
		// 240, lock image 30 wide: endX 200, slotW 33, columnX from 40 to 205.
		int slotW = endX / columns;

		for (int row = 0; row < rowCount; row++) {
			for (int col = 0; col < columns; col++) {
				columnX[col] = GameCanvas.screenWidth - endX + col * slotW;

				int idx = row * columns + col;

				if (idx < items.length && items[idx] instanceof Crop) {
					Crop crop = (Crop) items[idx];
					if (crop.item.count > 0) {
						crop.place(columnX[col], rowY[row]);
					}
				}
			}
		}

		// Neighbour receives the same array reference, not a copy.
		Neighbour.rowY = rowY;
	}

	/**
	 * Example: content 530 on a 320 screen allows 210 pixels of scroll; content that fits allows
	 * none.
	 */
	public final void updateScrollRange() {
		if (contentHeight > GameCanvas.screenHeight) {
			maxScrollY = contentHeight - GameCanvas.screenHeight;
		} else {
			maxScrollY = 0;
		}
	}

	/**
	 * Appends one locked row above the others. rowCount grows only when the animation in
	 * drawContent ends, so until then items and rowY hold one row more than rowCount.
	 */
	public void addRow() {
		// Aims the scroll at the current top row with the same clamp as updateScrollOffset.
		scrollTargetY = Math.min(Math.max(GameCanvas.screenHeight - rowY[rowCount - 1], GameCanvas.halfHeight), contentHeight - GameCanvas.halfHeight) - GameCanvas.halfHeight;

		int midH = Resources.instance.images[0].getHeight();

		int[] tempY = new int[rowCount + 1];
		for (int i = 0; i < rowCount; i++) {
			tempY[i] = this.rowY[i];
		}

		// The new row sits two base-image heights above the old top row, the spacing layoutItems
		// uses.
		tempY[rowCount] = tempY[rowCount - 1] - (midH << 1);
		rowY             = null;
		rowY             = tempY;
		contentHeight   += midH;
		contentHeight   += midH;

		if (contentHeight > GameCanvas.screenHeight) {
			maxScrollY = contentHeight - GameCanvas.screenHeight;
		} else {
			maxScrollY = 0;
		}

		int copyCount;

		// Boards 0 and 3 hold Crop tiles and the rest EmptySlot; each copy is cast, so items must
		// already be of that type.
		if (ScrollingBoard.boardType == 0 || ScrollingBoard.boardType == 3) {
			Crop[] newItems = new Crop[(rowCount + 1) * columns];

			for (copyCount = 0; copyCount < rowCount * columns; copyCount++) {
				newItems[copyCount] = (Crop) this.items[copyCount];
			}

			// the new row is filled with empty slots
			for (; copyCount < (rowCount + 1) * columns; copyCount++) {
				newItems[copyCount] = new Crop(-1);
			}

			items = null;
			items = newItems;
		} else {
			EmptySlot[] newItems = new EmptySlot[(rowCount + 1) * columns];

			for (copyCount = 0; copyCount < rowCount * columns; copyCount++) {
				newItems[copyCount] = (EmptySlot) this.items[copyCount];
			}

			for (; copyCount < (rowCount + 1) * columns; copyCount++) {
				newItems[copyCount] = new EmptySlot(-1);
			}

			items = null;
			items = newItems;
		}

		// drawContent now animates the extra row and raises rowCount when it finishes.
		rowAdded = true;
		animX    = 20;
	}

	/**
	 * initItems and initSlots run before columnX is created, so overrides cannot use it; the
	 * timer's first run can come before items is set.
	 */
	public ScrollingBoard(byte type) {
		super((byte) -1);
		kind        = type;
		selection   = new int[2];
		selection[1] = 0;
		selection[0] = 0;
		activeSlot  = 0;
		initItems();
		initSlots();
		columnX = new int[columns];
		timer   = new Timer();
		timer.schedule(new BoardRefreshTask(this), 0L, 1000L);
	}

	protected void initItems() {}

	protected void initSlots() {}

	/**
	 * Draws from the bottom up: the base, two base slices per row with their overlay, the growing
	 * new row, then the top cap and hooks, with the opening bars last so they cover everything.
	 */
	public final void drawContent(Graphics g) {
		Image base   = Resources.instance.images[0];
		int   center = GameCanvas.screenHeight - base.getHeight() - GameCanvas.bottomBarHeight;
		g.drawImage(base, 5, center, 0);

		for (int i = 0; i < rowCount; i++) {
			center -= Resources.instance.images[0].getHeight();
			g.drawImage(Resources.instance.images[0], 5, center, 0);

			center -= Resources.instance.images[0].getHeight();
			g.drawImage(Resources.instance.images[0], 5, center, 0);

			if (i >= openRowCount) {
				g.drawImage(Resources.instance.images[1], 5, center, 0);
			} else {
				g.drawImage(Resources.instance.images[3], 5, center, 0);
			}

			// Only the number label and dash are culled by visibility; the row images are always
			// drawn.
			int adjY = rowY[i] + scrollY;
			if (adjY >= 0 && adjY < GameCanvas.screenHeight) {
				Image line = Resources.instance.dash;
				Image end  = Resources.instance.dashEnd;
				if (i < openRowCount) {
					line = Resources.instance.dashOpen;
					end  = Resources.instance.dashEndOpen;
				}

				TextRenderer.drawLabel(g, new StringBuffer().append(i + 1).toString(), 25, center + 20, 0xffff00, 0,
						Graphics.TOP | Graphics.RIGHT);

				int x = 5 + Resources.instance.images[1].getWidth();
				int y = center + 30 - (line.getHeight() >> 1);

				// Dash pieces repeat until the end piece would no longer fit 5 pixels before the
				// edge. Example: start 35, dash 10, end 8, width 240: the last dash lands at 225
				// and the end piece at 235.
				while (x + end.getWidth() + 5 < GameCanvas.screenWidth) {
					g.drawImage(line, x, y, 0);
					x += line.getWidth();
				}

				g.drawImage(end, x, y, 0);
			}
		}

		if (rowAdded) {
			center -= Resources.instance.images[0].getHeight();
			g.drawImage(Resources.instance.images[0], 5, center, 0);

			center -= Resources.instance.images[0].getHeight();
			g.drawImage(Resources.instance.images[0], 5, center, 0);
			g.drawImage(Resources.instance.images[1], 5, center, 0);

			Image line = Resources.instance.dash;
			Image end  = Resources.instance.dashEnd;
			int   x    = 5 + Resources.instance.images[1].getWidth();
			int   y    = center + 30 - line.getHeight() / 2;

			// the line of the new row grows by a few pixels per frame
			while (x + end.getWidth() + 5 < animX) {
				g.drawImage(line, x, y, 0);
				x += line.getWidth();
			}

			g.drawImage(end, x, y, 0);
			animX += 3;

			// Example: on a 240-wide screen this takes 74 frames (20 + 74 * 3 = 242); only then
			// does the row loop count and draw the new row.
			if (animX > GameCanvas.screenWidth) {
				animX    = 20;
				rowAdded = false;
				rowCount++;
			}
		}

		center -= Resources.instance.images[2].getHeight();
		g.drawImage(Resources.instance.images[2], 5, center, 0);
		paintHeader(g);
		paintItems(g);
		paintOverlay(g);
		drawOverlay(g);

		if (opening) {
			// Two bars of color 1 cover the top and bottom halves and part by 15 pixels a frame;
			// with halfHeight 160 they clear after 11 frames.
			g.setColor(1);
			g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.halfHeight - barOffset);
			g.fillRect(0, GameCanvas.halfHeight + barOffset, GameCanvas.screenWidth,
					GameCanvas.halfHeight - barOffset);
			barOffset += 15;

			if (barOffset >= GameCanvas.halfHeight) {
				barOffset = 0;
				opening   = false;
			}
		}
	}

	/**
	 * Paints from the last index down so lower rows cover higher ones, skips off-screen rows, then
	 * draws selection[0] again as selected on top.
	 */
	private void paintItems(Graphics g) {
		for (int i = items.length - 1; i >= 0; i--) {
			int row = i / columns;
			int adjY = rowY[row] + scrollY;

			if (adjY >= 0 && adjY < GameCanvas.screenHeight) {
				items[i].drawTile(g, columnX[i % columns], rowY[row]);
			}
		}

		int idx = selection[0];
		items[idx].drawSelected(g, columnX[idx % columns], rowY[idx / columns]);
	}

	protected void paintOverlay(Graphics g) {}

	protected void paintHeader(Graphics g) {}

	/**
	 * Swaps only the ids, so the tile objects stay in their slots, and returns the destination for
	 * the caller to store as the selection. Example: from 2 to 7 with ids 5 and -1 leaves 5 in
	 * slot 7 and slot 2 empty.
	 */
	public int swapItems(Tile[] tiles, int from, int to) {
		int tmp = tiles[to].id;
		tiles[to].setId(tiles[from].id);
		tiles[from].setId(tmp);
		tiles[to].moved   = true;
		tiles[from].moved = false;
		return to;
	}

	public void handleInput() {
		// Taps count only when the scroll is within 40 pixels of its target; pointerY is shifted
		// into board coordinates for the hit tests and restored after.
		if (GameCanvas.pointerUp) {
			if (Math.abs(scrollY - scrollTargetY) < 40) {
				int savedPointerY = GameCanvas.pointerY;
				GameCanvas.pointerY -= scrollY;

				if (activeSlot != 1) {
					int total  = items.length;
					Crop crop = null;
					int cellH  = Resources.instance.images[2].getHeight();
					int cellW  = (GameCanvas.screenWidth - 10 - Resources.instance.images[1].getWidth()) / columns;

					for (int i = 0; i < total; i++) {
						// On board 0 the hit box follows the crop's own size, raised 10 pixels;
						// other boards use a whole cell of column width and cap height.
						if (ScrollingBoard.boardType == 0) {
							crop = (Crop) items[i];
						}

						int cx = columnX[i % columns];
						int cy = rowY[i / columns];

						if ((crop == null && GameCanvas.isPointerInside(cx - cellW / 2, cy - cellH / 2, cellW, cellH))
								|| (crop != null && GameCanvas.isPointerInside(cx - crop.width / 2,
										cy - crop.getHeight() / 2 - 10, crop.width, crop.getHeight()))) {

							// In move mode a tap on an empty slot takes the tile and a tap on an
							// occupied one shows a message; in both modes tapping the current
							// selection presses action 5. The first hit ends the search.
							if (moveMode) {
								if (selection[0] == i) {
									GameCanvas.actionPressed[5] = true;
								} else if (items[i].id == -1) {
									selection[0] = swapItems(items, selection[0], i);
									updateScrollOffset();
								} else {
									GameCanvas.showMessage("Không di chuyển được đến vị trí này");
								}
							} else if (selection[0] == i) {
								GameCanvas.actionPressed[5] = true;
							} else {
								selection[0] = i;
								updateScrollOffset();
							}
							break;
						}
					}
				}

				GameCanvas.pointerY = savedPointerY;
			}
		}

		// Only one direction is handled per call, checked in the order 8, 2, 4, 6, and each flag
		// is cleared once handled.
		if (GameCanvas.actionPressed[8]) {
			Tile[] grid = getItems();

			if (moveMode) {
				// Key 8 lowers the row index, which layoutItems places lower on screen. The tile
				// jumps to the leftmost empty slot of the nearest lower row that has one. Example:
				// 6 columns, index 14 checks 6 to 11, then 0 to 5.
				int idx = selection[activeSlot];
				int newIdx = -1;

				// first empty slot in the rows above
				int row = idx / columns;
				row--;

				while (row >= 0) {
					for (int col = 0; col < columns; col++) {
						int t = row * columns + col;
						if (grid[t].id == -1) {
							newIdx = t;
							break;
						}
					}
					if (newIdx != -1)
						break;
					row--;
				}

				if (newIdx != -1) {
					selection[activeSlot] = swapItems(grid, selection[activeSlot], newIdx);
					updateScrollOffset();
				}
			} else if (selection[activeSlot] >= columns) {
				selection[activeSlot] -= columns;
				updateScrollOffset();
			}

			GameCanvas.actionPressed[8] = false;
		} else if (GameCanvas.actionPressed[2]) {
			Tile[] grid = getItems();

			if (moveMode) {
				// Key 2 mirrors key 8 toward higher row indexes, searching up to the last row of
				// grid.
				int idx    = selection[activeSlot];
				int newIdx = -1;

				// first empty slot in the rows below
				int row   = idx / columns;
				int total = grid.length / columns;
				row++;

				while (row < total) {
					for (int col = 0; col < columns; col++) {
						int t = row * columns + col;
						if (grid[t].id == -1) {
							newIdx = t;
							break;
						}
					}
					if (newIdx != -1)
						break;
					row++;
				}

				if (newIdx != -1) {
					selection[activeSlot] = swapItems(grid, selection[activeSlot], newIdx);
					updateScrollOffset();
				}
			} else if (selection[activeSlot] + columns < grid.length) {
				selection[activeSlot] += columns;
				updateScrollOffset();
			}

			GameCanvas.actionPressed[2] = false;
		} else if (GameCanvas.actionPressed[4]) {
			Tile[] grid = getItems();

			if (moveMode) {
				int idx    = selection[activeSlot];
				int newIdx = -1;

				// search backwards for an empty slot, wrapping around to the end
				for (int i = idx; i >= 0; i--) {
					if (grid[i].id == -1) {
						newIdx = i;
						break;
					}
				}

				if (newIdx == -1) {
					for (int i = grid.length - 1; i > idx; i--) {
						if (grid[i].id == -1) {
							newIdx = i;
							break;
						}
					}
				}

				if (newIdx != -1) {
					selection[activeSlot] = swapItems(grid, selection[activeSlot], newIdx);
					updateScrollOffset();
				}
			} else {
				selection[activeSlot]--;
				if (selection[activeSlot] < 0) {
					selection[activeSlot] = 0;
				}
				updateScrollOffset();
			}

			GameCanvas.actionPressed[4] = false;
		} else if (GameCanvas.actionPressed[6]) {
			Tile[] grid = getItems();

			if (moveMode) {
				int idx    = selection[activeSlot];
				int newIdx = -1;

				// search forwards for an empty slot, wrapping around to the start
				for (int i = idx; i < grid.length; i++) {
					if (grid[i].id == -1) {
						newIdx = i;
						break;
					}
				}

				if (newIdx == -1) {
					for (int i = 0; i < idx; i++) {
						if (grid[i].id == -1) {
							newIdx = i;
							break;
						}
					}
				}

				if (newIdx != -1) {
					selection[activeSlot] = swapItems(grid, selection[activeSlot], newIdx);
					updateScrollOffset();
				}
			} else {
				selection[activeSlot]++;
				if (selection[activeSlot] >= grid.length) {
					selection[activeSlot] = grid.length - 1;
				}
				updateScrollOffset();
			}

			GameCanvas.actionPressed[6] = false;
		}

		super.handleInput();
	}

	protected final void updateScrollOffset() {
		// Adds activeSlot to the selected row, then centers that row within the content bounds.
		// Example: screen 320, half 160, content 530: rowY 210 gives max(110, 160) = 160 and
		// target 0; rowY 50 gives 270 and target 110.
		int row = selection[activeSlot] / columns + activeSlot;
		scrollTargetY = Math.min(Math.max(GameCanvas.screenHeight - rowY[row], GameCanvas.halfHeight), contentHeight - GameCanvas.halfHeight)
				- GameCanvas.halfHeight;
	}

	protected Tile[] getItems() {
		return items;
	}

	public void updateAll() {
		afterUpdate();
		beforeUpdate();

		if (GameCanvas.instance.hasPointerEvents()) {
			if (GameCanvas.touchMarks.size() > 0 && !GameCanvas.overlay.visible && !GameCanvas.scroller.dirty
					&& GameCanvas.activeDialog == null) {
				// Example: pressed at 200 and now at 230, the target becomes scrollY + 30.
				int deltaY   = -GameCanvas.pressY + GameCanvas.pointerY;
				scrollTargetY = scrollY + deltaY;
			}
		}

		super.updateAll();
	}

	protected void beforeUpdate() {}

	protected void afterUpdate() {}

	public final void showItemMenu() {
		SpeechBubble item = (SpeechBubble) Prefs.getInstance().getCurrent();

		// In mode 6 an avatar whose id is already among the GameData avatars is refused.
		if (item != null && Prefs.getInstance().mode == 6) {
			boolean found = false;
			for (int i = 0, n = GameData.getInstance().avatars.size(); i < n; i++) {
				Tile t = (Tile) GameData.getInstance().avatars.elementAt(i);
				if (t.id == item.id) {
					GameCanvas.showMessage("Bạn đã mua avatar này rồi!");
					found = true;
					break;
				}
			}
			if (found)
				return;
		}

		int qty = Prefs.getInstance().quantity;
		if (item == null)
			return;

		// A Unit with id -99 goes to a confirm dialog whose action unlocks a row instead of the
		// buy menu.
		if (item instanceof Unit && ((Unit) item).id == -99) {
			GameCanvas.showConfirm(new StringBuffer(" Bạn có muốn mua ").append(item.caption).append("  dùng để mở tầng mây")
					.toString(), new ConfirmPurchaseAction(this));
			Prefs.getInstance().quantity = 1;
		} else {
			if (item instanceof Building) {
				Building b = (Building) item;
				// Buildings above the user's level are refused and the quantity is reset.
				if (SelriVoMidlet.user.level < b.requiredLevel) {
					GameCanvas.showMessage(
							new StringBuffer("Bạn chưa đủ cấp độ để mua ").append(b.caption).toString());
					Prefs.getInstance().quantity = 1;
					return;
				}
			}

			// Free items, gifts and rewards open the currency menu; gifts and rewards always buy
			// one.
			if (Prefs.getInstance().isFree() || item instanceof Gift || item instanceof Reward) {
				if (item instanceof Gift || item instanceof Reward) {
					qty = 1;
				}

				MenuItem close = new MenuItem("Đóng", new CloseDialogAction(this));
				Vector opts    = new Vector();

				// On board 3 a Unit never gets a Gold option: state 0 gets only this buy option
				// and close, state 1 none of its own, and other states continue to the Dina check.
				if (ScrollingBoard.boardType == 3 && item instanceof Unit) {
					Unit u = (Unit) item;
					if (u.state != 1) {
						opts.addElement(new MenuItem("Tim", new BuyItemAction(this, qty, item)));
						if (u.state == 0) {
							opts.addElement(close);
							GameCanvas.showOptions("Mua vật phẩm", opts);
							return;
						}
					}
				} else if (item.offsets[0] > 0) {
					opts.addElement(new MenuItem("Gold", new BuyGoldAction(this, qty, item)));
				}

				// Dina is offered whenever offsets[1] is positive.
				if (item.offsets[1] > 0) {
					opts.addElement(new MenuItem("Dina", new BuyDinaAction(this, qty, item)));
				}

				opts.addElement(close);
				GameCanvas.showOptions("Mua vật phẩm", opts);
			} else if (item.id >= 100) {
				Prefs.getInstance().open(true, 1);
			} else {
				Prefs.getInstance().open(true, 99);
			}
		}
	}

	public void applyTrade(byte tradeKind, short itemKind, short itemId, byte currency, int balance) {
		// The balance is stored before the trade. The last flag is true only on board 0.
		SelriVoMidlet.user.setOwned(balance, currency);
		GameData.getInstance().trade(tradeKind, itemKind, itemId, ScrollingBoard.boardType == 0);
	}

	public final void onUnlockRow(int balance, int currency) {
		// The balance changes only in the own love garden or off board 3. The notice, and the row
		// it adds, always follow.
		if (ChatScreen.getInstance().ownGarden || ScrollingBoard.boardType != 3) {
			// Currency 0 is stored as 0 and any other code as 1.
			if (currency == 0) {
				SelriVoMidlet.user.setOwned(balance, 0);
			} else {
				SelriVoMidlet.user.setOwned(balance, 1);
			}
		}

		// Accepting the notice runs ReloadBoardAction, which calls addRow on this board.
		GameCanvas.showNotice("Bạn đã mở thành công tầng mây mới", new ReloadBoardAction(this));
	}

	/**
	 * Sets the shared type to 0, whereas class init sets it to -1.
	 */
	public static void clears() {
		ScrollingBoard.boardType = 0;
	}

	static {
		Static.regClass(0x16);
		// Until the first update boardType stays -1, so the purchase and confirm callbacks take
		// their default branches.
		ScrollingBoard.cinitclone();
	}

	public static void cinitclone() {
		boardType = -1;
	}
}
