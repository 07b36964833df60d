/*
 * Lets the player choose which troops to send against a target friend: one row per troop type,
 * each with an amount and one of four slots. open builds the rows from qualifying entities and
 * hands them to the list base class, and showMenu then shows the window with Attack on the left
 * and Select on the right. Select turns on detail mode: there, two actions switch between the
 * amount and slot columns and two others change the value, and Back turns it off. InvadeAction
 * reads each row's slot, id and amount when the attack is sent.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import selrivo.main.GameCanvas;

public final class TroopMenu extends ListMenu {
	private static TroopMenu instance;
	/**
	 * Whether rows and the header show the amount and slot columns.
	 */
	private boolean showDetails;
	/**
	 * Column edited in detail mode: 0 is the amount, 1 the slot.
	 */
	private int column = 0;
	/**
	 * Row that was selected before the latest selection change, so a tap on an already selected
	 * row can be told apart from a tap that selects it.
	 */
	private int lastSelected = 0;
	FriendEntry target;
	private InputField input;
	MenuItem selectButton;
	MenuItem backButton;
	private MenuItem attackButton;
	/**
	 * Set by TroopSelectAction and cleared by BackAction. While true, the selected row shows
	 * markers instead of a highlight and update edits its values.
	 */
	boolean detailMode = false;

	static {
		Static.regClass(26);
		cinitclone();
	}

	public static TroopMenu getInstance() {
		if (instance == null) {
			instance = new TroopMenu();
		}
		return instance;
	}

	public final boolean open(boolean showDetails, FriendEntry target) {
		this.showDetails = showDetails;
		this.target = target;
		this.detailMode = false;
		this.column = 0;
		Vector entries = new Vector();
		for (EmptySlot entry : HelpScreen.getInstance().entities) {
			// Only entities with a non-negative id and a level of at least 5 count. Entities with
			// the same id merge into one row whose count is how many there are, so three entities
			// with id 7 give one row with count 3.
			if (entry.id >= 0 && entry.level >= 5) {
				EmptySlot row = new EmptySlot(entry.id);
				row.setState((byte) 2);
				boolean found = false;
				for (int index = 0; index < entries.size(); index++) {
					EmptySlot existing = (EmptySlot) entries.elementAt(index);
					if (existing.id == row.id) {
						existing.count++;
						found = true;
						break;
					}
				}
				if (!found) {
					row.count++;
					row.detailed = showDetails;
					entries.addElement(row);
				}
			}
		}
		// The 10 px offset makes room for the column header drawn by paintBackground.
		this.scrollOffset = 10;
		// With no qualifying troops the previous items stay in place, and false tells the caller
		// there is nothing to show.
		if (entries.size() <= 0) return false;
		super.setItems(entries);
		return true;
	}

	public final void paintBackground(Graphics graphics) {
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		UiDraw.drawWindow(graphics, this.title, null, 0, this.x, this.y, this.width, this.height, 0xE24B14);
		TextRenderer.drawText(graphics, "Lo\u1EA1i", this.x + 20, this.y + 35, 0x9C440D, Graphics.VCENTER | Graphics.LEFT);
		// The amount and position headings appear only when details are shown.
		if (this.showDetails) {
			TextRenderer.drawText(graphics, "S\u1ED1 l\u01B0\u1EE3ng", GameCanvas.halfWidth, this.y + 35, 0x9C440D, Graphics.VCENTER | Graphics.HCENTER);
			TextRenderer.drawText(graphics, "V\u1ECB tr\u00ED", this.x + this.width - 20, this.y + 35, 0x9C440D, Graphics.VCENTER | Graphics.RIGHT);
		}
		paintItems(graphics);
	}

	public final void showMenu(String title) {
		super.open(title, attackButton, selectButton, null);
	}

	public TroopMenu() {
		// Each button's action holds this menu and changes its fields directly; input holds typed
		// amounts, which update reads and then clears.
		this.selectButton = new MenuItem("Ch\u1ECDn", new TroopSelectAction(this));
		this.backButton = new MenuItem("Quay l\u1EA1i", new BackAction(this));
		this.attackButton = new MenuItem("X\u00E2m chi\u1EBFm", new InvadeAction(this));
		this.input = new InputField("", 10, 0);
	}

	protected final void paintItem(int index, int y, Graphics graphics) {
		if (index == this.selectedIndex) {
			// In detail mode the highlight is replaced by paintArrows markers beside the column
			// being edited: near the middle for the amount, near the right edge for the slot.
			if (!this.detailMode) {
				graphics.setColor(0xEFB15E);
				graphics.fillRect(this.x + 11, y, this.width - 16, 36);
			} else if (this.column == 0) {
				paintArrows(graphics, this.x + 18 + (this.width - 16) / 2, y + 18);
			} else {
				paintArrows(graphics, this.x + 21 + this.width - 16 - Resources.regions[13][2], y + 18);
			}
		}
		MapEntity entry = (MapEntity) this.items.elementAt(index);
		entry.drawContent(graphics, this.x + 15, y, this.width - 10, 36);
	}

	private static void paintArrows(Graphics graphics, int x, int y) {
		graphics.drawRegion(Resources.instance.tileSheet, Resources.regions[14][0], Resources.regions[14][1], Resources.regions[14][2], Resources.regions[14][3], Sprite.TRANS_MIRROR_ROT90, x, y - Resources.regions[13][3] / 2 - 1, Graphics.BOTTOM | Graphics.HCENTER);
		graphics.drawRegion(Resources.instance.tileSheet, Resources.regions[15][0], Resources.regions[15][1], Resources.regions[15][2], Resources.regions[15][3], Sprite.TRANS_MIRROR_ROT90, x, y + Resources.regions[13][3] / 2, Graphics.TOP | Graphics.HCENTER);
	}

	public final void selectItem(int key) {
		super.selectItem(key);
		// A pointer release on the row that was already selected acts on its columns: the middle
		// area opens the amount editor, and the right area moves the row to the next free slot.
		if (GameCanvas.pointerUp && this.lastSelected == this.selectedIndex) {
			if (GameCanvas.isPointerInside(this.x + 15 + (this.width - 16) / 2, this.scrollOffset + this.y, Resources.regions[13][2], this.height)) {
				this.input.openEditor();
			} else if (GameCanvas.isPointerInside(this.x + 15 + this.width - 16 - Resources.regions[13][2], this.scrollOffset + this.y, Resources.regions[13][2], this.height)) {
				EmptySlot entry = (EmptySlot) selectedItem();
				entry.slot = this.nextFreeSlot(entry.slot);
			}
		}
		this.lastSelected = this.selectedIndex;
	}

	@Override
	public final void update() {
		// Typed text is applied to the selected row and then cleared, so it is read once. Text
		// that is not a number shows a message and sets the amount to 0. An amount above count or
		// 15 becomes the smaller of the two, so count 20 with input 30 gives 15.
		if (this.input != null && this.input.getText().length() > 0) {
			int value = 0;
            try {
                value = Integer.parseInt(this.input.getText());
            } catch (Exception ex) {
                GameCanvas.showMessage("Ph\u1EA3i l\u00E0 s\u1ED1 nguy\u00EAn!");
            }
            EmptySlot entry = (EmptySlot) selectedItem();
            entry.amount = value;
            if (entry.amount > entry.count || entry.amount > 15) {
                entry.amount = (entry.count > 15) ? 15 : entry.count;
            }
			this.input.setText("");
		}
		if (this.detailMode) {
			// Two actions cycle the column between 0 and 1, one in each direction.
			if (GameCanvas.actionPressed[4]) {
				GameCanvas.actionPressed[4] = false;
				this.column--;
				if (this.column < 0) {
					this.column = 1;
				}
			} else if (GameCanvas.actionPressed[6]) {
				GameCanvas.actionPressed[6] = false;
				this.column++;
				if (this.column >= 2) {
					this.column = 0;
				}
			}
			else if (GameCanvas.actionPressed[2]) {
                GameCanvas.actionPressed[2] = false;
                EmptySlot entry = (EmptySlot) this.selectedItem();
                // In the amount column this steps up and wraps to 0 once it passes count or 15; in
                // the slot column it moves to the next free slot.
                if (this.column == 0) {
                    entry.amount++;
                    if (entry.amount > entry.count || entry.amount > 15) {
                        entry.amount = 0;
                    }
                } else {
                    entry.slot = this.nextFreeSlot(entry.slot);
                }
            } else if (GameCanvas.actionPressed[8]) {
                GameCanvas.actionPressed[8] = false;
                EmptySlot entry = (EmptySlot) this.selectedItem();
                if (this.column == 0) {
                    // Stepping below 0 wraps to the top value, whichever of count and 15 is
                    // smaller.
                    entry.amount--;
                    if (entry.amount < 0) {
                        entry.amount = entry.count;
                        if (entry.amount > 15) {
                            entry.amount = 15;
                        }
                    }
                } else {
                    entry.slot = this.previousFreeSlot(entry.slot);
                }
            }
		}
		super.update();
	}

	/**
	 * Searches slots from slotId (from 1 when slotId is 0) up to 4 for the first one that no row
	 * holds. The current row is checked too, so its own slot is skipped. For example, a row in
	 * slot 2 with slot 3 taken elsewhere moves to 4; if 3 and 4 are both taken, it gets 0, meaning
	 * no slot.
	 */
	private int nextFreeSlot(int slotId) {
		int candidate = slotId;
		int totalItems = this.items.size();
		if (slotId == 0) {
			candidate = 1;
		}
		int row;
		while (candidate <= 4) {
			for (row = 0; row < totalItems; row++) {
				EmptySlot existingSlot = (EmptySlot) this.items.elementAt(row);
				if (existingSlot.slot > 0 && existingSlot.slot == candidate) {
					break;
				}
			}
			if (row >= totalItems) {
                return candidate;
            }
			candidate++;
		}
		if (candidate > 4) {
            return 0;
        }
		return slotId;
	}

	/**
	 * Mirror of nextFreeSlot, searching downward from slotId (from 4 when slotId is 0) to 1. For
	 * example, with 2 taken, 3 becomes 1. Returns 0 when nothing is free.
	 */
	private int previousFreeSlot(int slotId) {
		int slot = 0;
		int candidate = slotId;
		int length = items.size();
		if (slotId == 0) {
			candidate = 4;
		}
		while (candidate > 0) {
			int row = 0;
			while (row < length) {
				EmptySlot entry = (EmptySlot) items.elementAt(row);
				if (entry.slot > 0 && entry.slot == candidate) {
					break;
				}
				row++;
			}
			if (row >= length) {
				slot = candidate;
				break;
			}
			candidate--;
		}
		// candidate reaches 0 only when every slot from the start down to 1 is held.
		if (candidate <= 0) {
			slot = 0;
		}
		return slot;
	}

	public final void close() {
		super.close();
		// When the list was opened from the friend screen, that screen's selection is refreshed
		// after the base close has shown it again.
		if (parentScreen instanceof FriendScreen) {
			FriendScreen.getInstance().refreshSelection();
		}
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
