/*
 * Singleton screen for a grid of crop slots. setItems lays out the positions, update and
 * drawContent animate and draw the crops, and handleInput turns taps and four direction key flags
 * into either a selection or, in an edit mode, a move of the selected crop to a free slot. The
 * edit mode is shared with the menu actions: mode 0 browses with the action, storage and exit
 * keys, while placeItem enters mode 2 with the place and back keys. cancelAction and confirmAction
 * settle the edit, updating the warehouse vector in modes 2 and 3, and return to browsing. A slot
 * with a negative id counts as empty.
 */
package game;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

// Inventory screen
public final class InventoryScreen extends BaseScreen {
    public Crop[] items;
    /**
     * Slots per group. setItems lays each group out as one vertical column on screen, so index %
     * columnCount is the position within that column.
     */
    private int columnCount;
    /**
     * Screen positions that match items index for index, filled by setItems.
     */
    private SlotPosition[] slots;
    /**
     * Warehouse index of the crop being placed, or -1 when no placement is pending.
     */
    public int selectedSlot;
    /**
     * editMode 0 means browsing. placeItem sets 2, and cancelAction then removes warehouse entry
     * selectedSlot. In mode 3, cancelAction returns the selected item to the warehouse.
     */
    public byte editMode;
    /**
     * Number of slots, equal to items.length after setItems.
     */
    int itemCount;
    // Show popup
    boolean showInfo;
    private static InventoryScreen instance;
    private MenuItem storageMenuItem;
    private MenuItem backMenuItem;
    private MenuItem actionMenuItem;
    MenuItem defaultMenuItem;
    private MenuItem exitMenuItem;
    MenuItem moveMenuItem;
    MenuItem storeMenuItem;
    MenuItem destroyMenuItem;
    private MenuItem placeMenuItem;
    MenuItem infoMenuItem;

    static {
        Static.regClass(20);
        cinitclone();
    }

    public static void cinitclone() {
        instance = null;
    }

    public static InventoryScreen getInstance() {
        if (instance == null) {
            instance = new InventoryScreen();
        }
        return instance;
    }

    public InventoryScreen() {
        super((byte) 1);
        this.columnCount = 4;
        this.slots = new SlotPosition[1];
        this.selectedSlot = 0;
        this.editMode = 0;
        this.itemCount = 0;
        this.showInfo = false;
        // Each soft key pairs a caption with an action that receives this screen.
        this.actionMenuItem = new MenuItem("Thao t\u00e1c", new PanelItemsRefresh(this));
        this.exitMenuItem = new MenuItem("Tho\u00e1t", new BackOrExitAction(this));
        this.storageMenuItem = new IconButtonSlotD(this, "Kho", new ResetAction(this));
        this.backMenuItem = new MenuItem("Quay l\u1ea1i", new ConfirmAction(this));
        this.defaultMenuItem = FarmScreen.getInstance().getMonsterItem();
        this.placeMenuItem = new MenuItem("\u0110\u1eb7t", new PlaceOrMoveAction(this));
        this.moveMenuItem = new IconButtonSlotE(this, "Di chuy\u1ec3n", new SelectUnitAction(this));
        this.storeMenuItem = new IconButtonSlotA(this, "C\u1ea5t v\u00e0o kho", new SellUnitAction(this));
        this.destroyMenuItem = new IconButtonSlotB(this, "H\u1ee7y ch\u1eadu", new DestroyRequestAction(this));
        this.infoMenuItem = new IconButtonSlotC(this, "Th\u00f4ng tin", new ToggleFlagAction(this));
    }

    public final void onShow() {
        this.editMode = 0;
        // No warehouse entry is pending, and the current selection is reapplied so the crop
        // highlights and soft keys match browsing mode.
        this.selectedSlot = -1;
        selectItem(this.selectedIndex);
        this.showInfo = false;
        super.onShow();
    }

    public final void selectItem(int index) {
        // The superclass updates selectedIndex, which is then used as the chosen slot; with no
        // crops loaded nothing else changes.
        super.selectItem(index);
        if (this.items == null) {
            return;
        }
        // Clears every highlight first so only the chosen crop stays marked.
        for (int j = 0; j < this.itemCount; j++) {
            this.items[j].setSelected(false);
        }
        if (this.items[this.selectedIndex] != null) {
            this.items[this.selectedIndex].setSelected(true);
        }
        // Soft keys are rebuilt only while browsing, so in an edit mode the place and back keys
        // stay. An empty slot gets no centre command, so a tap on it runs no action.
        if (this.editMode == 0) {
            showSlotMenu();
            if (this.items[this.selectedIndex].id < 0) {
                this.centerCommand = null;
            }
        }
    }

    public final void drawContent(Graphics graphics) {
        drawTiles(graphics, GameCanvas.screenHeight - background.getHeight() + tileHeight, 6, GameCanvas.screenWidth, 0);
        if (this.items == null) {
            return;
        }
        // Drawn from last to first, so lower indices paint over higher ones.
        for (int index = this.itemCount - 1; index >= 0; index--) {
            this.items[index].draw(graphics, this.slots[index].x, this.slots[index].y);
        }
        // The pot title label appears only for a non-empty slot whose pot exists, has a
        // non-negative id and has a non-empty title.
        if (this.items[this.selectedIndex] != null && this.items[this.selectedIndex].id >= 0 && this.items[this.selectedIndex].pot != null && this.items[this.selectedIndex].pot.id >= 0 && this.items[this.selectedIndex].pot.title.length() > 0) {
            int labelX = this.slots[this.selectedIndex].x;
            int labelWidth = TextRenderer.font.stringWidth(this.items[this.selectedIndex].pot.title);
            // The label centre is clamped so the text stays on screen: a 60 pixel label centred at
            // x 10 moves to x 30.
            if (labelX - labelWidth / 2 < 0) {
                labelX = labelWidth / 2;
            }
            if (labelX + labelWidth / 2 > GameCanvas.screenWidth) {
                labelX = GameCanvas.screenWidth - labelWidth / 2;
            }
            // Drawn in yellow, raised above the slot by the pot's labelOffset.
            TextRenderer.drawLabel(graphics, this.items[this.selectedIndex].pot.title, labelX, this.slots[this.selectedIndex].y - this.items[this.selectedIndex].pot.labelOffset, 0xFFFF00, 0, Graphics.HCENTER | Graphics.VCENTER);
        }
        // The info popup needs the flag, at least one slot, a valid selection and a non-empty
        // slot; afterwards the clip is restored for later drawing.
        if (this.showInfo && this.itemCount > 0 && this.selectedIndex < this.itemCount && this.items[this.selectedIndex].id >= 0) {
            UiDraw.drawPanel(graphics, GameCanvas.screenWidth - 180 - 2, 30, 180, 90, 0);
            UiDraw.drawItemInfo(graphics, GameCanvas.screenWidth - 180 - 2, 30, 180, 90, this.items[this.selectedIndex]);
            graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        }
    }

    public final void setItems(Crop[] items) {
        this.items = items;
        this.itemCount = items.length;
        this.slots = new SlotPosition[this.itemCount];
        // Row height is the height of the first resource image plus 10 pixels.
        int rowHeight = Resources.instance.images[0].getHeight() + 10;
        // Counts whole groups only: 12 items give 3 groups, and on a 240 pixel screen the 200
        // pixels left after the margins spread over 2 gaps, giving a spacing of 100.
        int rows = this.itemCount / this.columnCount;
        int columnSpacing = (GameCanvas.screenWidth - 40) / (rows - 1);
        int index = 0;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < this.columnCount; column++) {
                if (index > this.itemCount) {
                    return;
                }
                this.slots[index] = new SlotPosition();
                // Each group becomes a screen column starting 20 pixels in; positions within a
                // group stack upward from 10 pixels above the bottom bar.
                this.slots[index].x = 20 + row * columnSpacing;
                this.slots[index].y = GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 10 - column * rowHeight;
                index++;
            }
        }
    }

    public final void update() {
        for (int index = 0; index < this.itemCount; index++) {
            // Only occupied slots are animated, each at its slot position.
            if (this.items[index].id >= 0) {
                this.items[index].update(this.slots[index].x, this.slots[index].y);
            }
        }
        super.update();
    }

    public final void handleInput() {
        // A tap repeats the layout maths from setItems to find which slot's cell, centred on its
        // position, holds the pointer.
        if (GameCanvas.pointerUp) {
            int rowHeight = Resources.instance.images[0].getHeight() + 10;
            int rows = this.itemCount / this.columnCount;
            int columnSpacing = (GameCanvas.screenWidth - 40) / (rows - 1);
            int index = 0;
            search:
            for (int row = 0; row < rows; row++) {
                for (int column = 0; column < this.columnCount; column++) {
                    if (GameCanvas.isPointerInside(this.slots[index].x - columnSpacing / 2, this.slots[index].y - rowHeight / 2, columnSpacing, rowHeight)) {
                        // In an edit mode, tapping an empty slot moves the crop being edited
                        // there, and tapping the selected slot runs its centre command.
                        if (this.editMode != 0) {
                            if (this.items[index].id < 0) {
                                this.moveItem(index);
                                break search;
                            }
                            if (this.selectedIndex == index && this.centerCommand != null) {
                                this.centerCommand.action.execute();
                            }
                            break search;
                        }
                        // While browsing, tapping the already selected slot runs the centre
                        // command before reselecting; any other tap just selects.
                        if (this.selectedIndex == index && this.centerCommand != null) {
                            this.centerCommand.action.execute();
                        }
                        this.selectItem(index);
                        break search;
                    }
                    index++;
                }
            }
        }
        // Each direction flag is cleared once handled, so it acts once per press.
        if (GameCanvas.actionPressed[8]) {
            GameCanvas.actionPressed[8] = false;
            if (this.editMode != 0 && this.selectedIndex > 0) {
                int index;
                // Walks back within the group of columnCount. Ending at a group's last position,
                // or before slot 0, means the group edge was crossed, so the first free slot
                // anywhere is used.
                for (index = this.selectedIndex - 1; index >= 0 && index % this.columnCount < this.columnCount - 1 && this.items[index].id != -1; index--) {
                }
                // Example with four slots per group, starting from slot 6. If slot 5 holds a crop
                // and slot 4 is empty, the loop stops at 4 and the crop moves there. If slot 4 is
                // also full, the index reaches 3, the last position of a group, so findEmptySlot
                // is used.
                if (index < 0 || index % this.columnCount == this.columnCount - 1) {
                    this.moveItem(this.findEmptySlot());
                } else if (index % this.columnCount < this.columnCount - 1) {
                    this.moveItem(index);
                }
            } else if (this.selectedIndex % this.columnCount > 0) {
                this.selectItem(this.selectedIndex - 1);
            }
        } else if (GameCanvas.actionPressed[2]) {
            GameCanvas.actionPressed[2] = false;
            if (this.editMode != 0) {
                int index;
                // Walks forward within the group over occupied slots; reaching the first slot of
                // the next group falls back to findEmptySlot.
                for (index = this.selectedIndex + 1; index % this.columnCount > 0 && this.items[index].id != -1; index++) {
                }
                if (index % this.columnCount == 0) {
                    this.moveItem(this.findEmptySlot());
                } else if (index % this.columnCount > 0) {
                    this.moveItem(index);
                }
            } else if (this.selectedIndex % this.columnCount < this.columnCount - 1) {
                this.selectItem(this.selectedIndex + 1);
            }
        } else if (GameCanvas.actionPressed[4]) {
            GameCanvas.actionPressed[4] = false;
            if (this.editMode != 0) {
                int index;
                // Steps back a whole group at a time through slots at the same position, skipping
                // occupied ones; going past slot 0 uses findEmptySlot instead.
                for (index = this.selectedIndex - this.columnCount; index >= 0 && this.items[index].id != -1; index -= this.columnCount) {
                }
                if (index < 0) {
                    index = this.findEmptySlot();
                }
                this.moveItem(index);
            } else if (this.selectedIndex >= this.columnCount) {
                this.selectItem(this.selectedIndex - this.columnCount);
            }
        } else if (GameCanvas.actionPressed[6]) {
            GameCanvas.actionPressed[6] = false;
            if (this.editMode != 0) {
                int index;
                // Steps forward a whole group at a time in the same way; going past the last slot
                // uses findEmptySlot.
                for (index = this.selectedIndex + this.columnCount; index < this.itemCount && this.items[index].id != -1; index += this.columnCount) {
                }
                if (index >= this.itemCount) {
                    index = this.findEmptySlot();
                }
                this.moveItem(index);
            } else if (this.selectedIndex < this.itemCount - this.columnCount) {
                this.selectItem(this.selectedIndex + this.columnCount);
            }
        }
        super.handleInput();
    }

    private void moveItem(int index) {
        // The target must be in range, must be empty and must not be the selected slot; otherwise
        // nothing changes, so -1 from findEmptySlot is ignored.
        if (index >= 0 && index < this.itemCount) {
            if (this.selectedIndex == index || this.items[index].id >= 0) {
                return;
            }
            int from = this.selectedIndex;
            int to = index;
            // The crop and its pot are rebuilt in the target from the source's fields, and the
            // source is cleared. The moving flag then passes to the target before it becomes the
            // selection.
            this.items[to] = new Crop(this.items[from].id, this.items[from].pot.id);
            this.items[to].pot.set(this.items[from].pot.kind, this.items[from].pot.level, this.items[from].pot.count, this.items[from].pot.quality);
            this.items[from].clear();
            this.items[to].moving = true;
            this.items[from].moving = false;
            selectItem(index);
        }
    }

    public final int findEmptySlot() {
        for (int index = 0; index < this.itemCount; index++) {
            // A slot whose crop is moving also counts as free; -1 means no slot qualifies.
            if (this.items[index].id < 0 || this.items[index].moving) {
                return index;
            }
        }
        return -1;
    }

    // placeItem: reconstruct item at index and show action menu
    public final void placeItem(Crop crop, int warehouseIndex, int index) {
        // Copies the crop into slot index, stores warehouseIndex in selectedSlot, and
        // switches to mode 2 with the place and back soft keys.
        this.selectedSlot = -1;
        this.items[index] = new Crop(crop.id, crop.pot.id);
        this.items[index].pot.set(crop.pot.kind, crop.pot.level, crop.pot.count, crop.pot.quality);
        this.items[index].moving = true;
        this.selectedSlot = warehouseIndex;
        this.editMode = 2;
        // The order matters: in mode 2, selectItem leaves the soft keys alone, and showActionMenu
        // then sets the place and back keys.
        selectItem(index);
        showActionMenu();
    }

    private void showActionMenu() {
        // The left key is removed, so only place and back are offered during an edit.
        this.centerCommand = this.placeMenuItem;
        this.rightCommand = this.backMenuItem;
        this.leftCommand = null;
    }

    private void showSlotMenu() {
        this.centerCommand = this.actionMenuItem;
        this.leftCommand = this.storageMenuItem;
        this.rightCommand = this.exitMenuItem;
    }

    public final void cancelAction() {
        if (this.editMode == 2) {
            GameData.getInstance().warehouse.removeElementAt(this.selectedSlot);
        } else if (this.editMode == 3) {
            // A copy of the selected crop and its pot is appended to the warehouse before the slot
            // is cleared.
            Crop crop = new Crop(this.items[this.selectedIndex].id, this.items[this.selectedIndex].pot.id);
            crop.pot.set(this.items[this.selectedIndex].pot.kind, this.items[this.selectedIndex].pot.level, this.items[this.selectedIndex].pot.count, this.items[this.selectedIndex].pot.quality);
            GameData.getInstance().warehouse.addElement(crop);
            this.items[this.selectedIndex].clear();
        }
        // Every mode ends here: the moving flag, pending warehouse index and mode are reset, and
        // reselecting restores the browsing soft keys.
        this.items[this.selectedIndex].moving = false;
        this.selectedSlot = -1;
        this.editMode = 0;
        selectItem(this.selectedIndex);
    }

    public final void confirmAction() {
        // Mode 1 moves the selected crop to the slot stored in selectedSlot. Mode 3 is set to 0
        // first, so cancelAction then puts nothing into the warehouse. Mode 2 falls through, and
        // cancelAction removes the pending warehouse entry.
        if (this.editMode == 1) {
            moveItem(this.selectedSlot);
        } else if (this.editMode == 3) {
            this.editMode = 0;
        }
        cancelAction();
    }

    // enhanceItem: apply enhancement result to item
    public final void enhanceItem(int index, int kind, int count, int quality) {
        // Raises the pot level by one and replaces its kind, count and quality with the given
        // values before announcing the pot title.
        this.items[index].pot.set(kind, this.items[index].pot.level + 1, count, quality);
        GameCanvas.showMessage("Ch\u00fac m\u1eebng b\u1ea1n \u0111\u00e3 c\u01b0\u1eddng h\u00f3a th\u00e0nh c\u00f4ng " + this.items[index].pot.title);
    }

    // Accessors used by the menu actions.
    static void openPopup(InventoryScreen screen) {
        // The popup is created on first use, then shown.
        if (PopupScreen.instance == null) {
            PopupScreen.instance = new PopupScreen();
        }
        PopupScreen.instance.show();
    }

    /**
     * Lets menu actions switch the soft keys on the screen passed in.
     */
    static void applySlotMenu(InventoryScreen screen) {
        screen.showSlotMenu();
    }

    static void applyActionMenu(InventoryScreen screen) {
        screen.showActionMenu();
    }

    public static void clears() {
        instance = null;
    }
}
