/*
 * Drives selection and scrolling for a grid of equal cells. setup records the layout, derives
 * scroll limits and zeroes the shared offsets. update turns four direction key flags and pointer
 * drags into a new selection, which it passes to the current scene's selectItem. clampScroll then
 * sets scroll targets that centre the selected cell. The offsets and targets are static, so every
 * scroller and readers such as the list screen's scroll bar see the same values, and update skips
 * input while an overlay or dialog is showing.
 */
package game;

import selrivo.main.GameCanvas;

// List scroller
public final class ListScroller {
    public int verticalCarry;
    public int verticalStep;
    /**
     * Largest vertical target that clampScroll allows; drags may overshoot it by rows pixels.
     */
    public int maxVerticalScroll;
    private int contentHeight;
    private int contentWidth;
    private int visibleHeight;
    private int visibleWidth;
    /**
     * Whole cells that fit in the content size, derived in setup.
     */
    private int columns;
    private int rows;
    private int cellWidth;
    private int cellHeight;
    private int originX;
    private int originY;
    private int itemCount;
    public int horizontalCarry;
    public int horizontalStep;
    public int maxHorizontalScroll;
    /**
     * The scroll positions and the targets they ease toward. They are static, so every scroller
     * shares them.
     */
    public static int verticalOffset;
    public static int verticalTarget;
    public static int horizontalOffset;
    public static int horizontalTarget;
    /**
     * Index of the selected cell, counted row by row.
     */
    private int selection;
    /**
     * Set by setup, cleared by reset.
     */
    public boolean dirty = false;
    /**
     * Set when this frame's input changed the selection, so clampScroll runs at the end of update.
     */
    private boolean moved;
    /**
     * Last drag distance, kept between frames so a release uses the distance measured on the last
     * frame the pointer was down.
     */
    private int dragDeltaY = 0;
    private int dragDeltaX = 0;

    static {
        Static.regClass(17);
        cinitclone();
    }

    // Sets up the visible list rectangle, scroll limits, and selection reset state.
    public final void setup(int originX, int originY, int cellWidth, int cellHeight, int contentWidth, int contentHeight, int visibleWidth, int visibleHeight, int itemCount) {
        this.originX = originX;
        this.originY = originY;
        // Integer division: 200 pixels of content in 40 pixel cells gives 5 rows.
        this.rows = contentHeight / cellHeight;
        this.columns = contentWidth / cellWidth;
        this.itemCount = itemCount;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.contentHeight = contentHeight;
        this.contentWidth = contentWidth;
        this.visibleHeight = visibleHeight;
        this.visibleWidth = visibleWidth;
        this.selection = 0;
        verticalTarget = 0;
        verticalOffset = 0;
        // Vertical limit is the content height minus the view height, plus 5:
        // 400 - 300 + 5 = 105. A negative result becomes 0.
        int val = this.contentHeight - this.visibleHeight + 5;
        this.maxVerticalScroll = val;
        if (val < 0) {
            this.maxVerticalScroll = 0;
        }
        horizontalTarget = 0;
        horizontalOffset = 0;
        // The horizontal limit keeps 8 pixels of slack: 300 - 8 - 240 = 52.
        int val2 = this.contentWidth - 8 - this.visibleWidth;
        this.maxHorizontalScroll = val2;
        if (val2 < 0) {
            this.maxHorizontalScroll = 0;
        }
        this.dirty = true;
    }

    // Clears scroller state.
    public final void reset() {
        // Only clears dirty and hints a collection; the offsets and the selection stay as they
        // were.
        this.dirty = false;
        System.gc();
    }

    public final void setSelection(int selection) {
        this.selection = selection;
        clampScroll();
    }

    // Applies key navigation and pointer dragging while no overlay or dialog is open.
    public final void update() {
        if (GameCanvas.overlay.visible || GameCanvas.activeDialog != null) {
            // Skip scroller input
            return;
        }
        this.moved = false;
        // Flag 8 jumps ahead by columns cells and wraps to 0 past the end; flag 2 goes back by
        // columns and wraps to the last item.
        if (GameCanvas.actionPressed[8]) {
            this.selection += this.columns;
            if (this.selection >= this.itemCount) {
                this.selection = 0;
            }
            this.moved = true;
            GameCanvas.currentScene.selectItem(this.selection);
            GameCanvas.actionPressed[8] = false;
        } else if (GameCanvas.actionPressed[2]) {
            this.selection -= this.columns;
            if (this.selection < 0) {
                this.selection = this.itemCount - 1;
            }
            this.moved = true;
            GameCanvas.currentScene.selectItem(this.selection);
            GameCanvas.actionPressed[2] = false;
        } else if (GameCanvas.actionPressed[6]) {
            // Flags 6 and 4 step by one cell and wrap the same way.
            this.selection++;
            if (this.selection >= this.itemCount) {
                this.selection = 0;
            }
            this.moved = true;
            GameCanvas.currentScene.selectItem(this.selection);
            GameCanvas.actionPressed[6] = false;
        } else if (GameCanvas.actionPressed[4]) {
            this.selection--;
            if (this.selection < 0) {
                this.selection = this.itemCount - 1;
            }
            this.moved = true;
            GameCanvas.currentScene.selectItem(this.selection);
            GameCanvas.actionPressed[4] = false;
        }
        // Drag handling applies only on devices with pointer events and only while the pointer is
        // inside the list area.
        if (GameCanvas.instance.hasPointerEvents() && GameCanvas.isPointerInside(this.originX, this.originY, this.contentWidth, this.visibleHeight)) {
            if (GameCanvas.pointerDown) {
                this.dragDeltaY = GameCanvas.pressY - GameCanvas.pointerY;
                int step;
                // Drags are amplified by twice the content-to-view ratio: 800 pixels of content in
                // a 200 pixel view multiply a 15 pixel drag by 8, giving 120. Content shorter than
                // the view leaves the drag as it is.
                if ((step = this.contentHeight / this.visibleHeight << 1) != 0) {
                    this.dragDeltaY *= step;
                }
                this.dragDeltaX = GameCanvas.pressX - GameCanvas.pointerX;
            }
            if (GameCanvas.pointerUp) {
                // On release the target moves by the drag and may overshoot each end by rows
                // pixels before it is clamped.
                if ((verticalTarget = verticalOffset + this.dragDeltaY) < -this.rows) {
                    verticalTarget = -this.rows;
                }
                if (verticalTarget > this.maxVerticalScroll + this.rows) {
                    verticalTarget = this.maxVerticalScroll + this.rows;
                }
                if ((horizontalTarget = horizontalOffset + this.dragDeltaX) < -this.rows) {
                    horizontalTarget = -this.rows;
                }
                if (horizontalTarget > this.maxHorizontalScroll + this.rows) {
                    horizontalTarget = this.maxHorizontalScroll + this.rows;
                }
                // The tapped row comes from the pointer's position in the content: target 80 plus
                // pointer 130 minus origin 50, with 40 pixel cells, is row 4.
                int index = (verticalTarget + GameCanvas.pointerY - this.originY) / this.cellHeight;
                // Only a release after a drag shorter than 10 pixels counts as a move that
                // recentres the view; longer drags keep their free position.
                if (Math.abs(this.dragDeltaY) < 10) {
                    this.moved = true;
                }
                this.selection = index * this.columns;
                if (this.columns > 1) {
                    this.selection += (horizontalTarget + GameCanvas.pointerX - this.originX) / this.cellWidth;
                }
                // The selection is clamped to 0 through rows * columns - 1.
                if (this.selection < 0) {
                    this.selection = 0;
                }
                if (this.selection >= this.rows * this.columns) {
                    this.selection = this.rows * this.columns - 1;
                }
                GameCanvas.currentScene.selectItem(this.selection);
            }
        }
        if (this.moved) {
            clampScroll();
        }
    }

    /**
     * Centres the selected cell. Row 6 with 40 pixel cells and a 200 pixel view targets 240 - 100
     * = 140, clamped to 0..maxVerticalScroll. The offset jumps to the target only on the first row or
     * past the last row.
     */
    private void clampScroll() {
        if ((verticalTarget = this.selection / this.columns * this.cellHeight - this.visibleHeight / 2) < 0) {
            verticalTarget = 0;
        }
        if (verticalTarget > this.maxVerticalScroll) {
            verticalTarget = this.maxVerticalScroll;
        }
        if (this.selection / this.columns > this.rows - 1 || this.selection / this.columns == 0) {
            verticalOffset = verticalTarget;
        }
        // The horizontal target is centred on the column in the same way and jumps for column 0.
        if ((horizontalTarget = this.selection % this.columns * this.cellWidth - this.visibleWidth / 2) < 0) {
            horizontalTarget = 0;
        }
        if (horizontalTarget > this.maxHorizontalScroll) {
            horizontalTarget = this.maxHorizontalScroll;
        }
        if (this.selection % this.columns > this.columns - 1 || this.selection % this.columns == 0) {
            horizontalOffset = horizontalTarget;
        }
    }

    public static void cinitclone() {}

    public static void clears() {
        // Zeroes the shared offsets and targets; instance fields are left untouched.
        verticalOffset = 0;
        verticalTarget = 0;
        horizontalOffset = 0;
        horizontalTarget = 0;
    }
}
