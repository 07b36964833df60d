/*
 * Singleton list screen drawn over the farm scene. setItems swaps in a vector of entries and
 * rebuilds the shared scroller and scroll bar for 40 pixel rows. paint draws the scene, then the
 * frame, then only the visible rows, with the selected one highlighted. The soft keys open a
 * sub-menu, act on the selected entry or leave, and choosing an already selected row runs the
 * centre action. Callers set the room byte, which the menu's actions read, and the title, which
 * onShow uses.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

public final class GameMenu extends BaseCanvas {
    private static GameMenu instance;
    private Vector items = null;
    private BaseCanvas subScreen;
    public byte room;
    public String title;

    static {
        Static.regClass(16);
        cinitclone();
    }

    public GameMenu() {
        this.title = "";
        leftCommand = new MenuItem("Menu", new MenuOpenTask(this));
        centerCommand = new MenuItem("Ch\u1ecdn", new PasswordPromptTask(this));
        rightCommand = new MenuItem("Tho\u00e1t", new ExitGameTask(this));
    }
    public static GameMenu getInstance() {
        if (instance == null) {
            instance = new GameMenu();
        }
        return instance;
    }

    /**
     * A first tap on a row only moves the selection; a second tap on the same row runs the centre
     * command.
     */
    public final void selectItem(int index) {
        if (index != this.selectedIndex) {
            super.selectItem(index);
            return;
        }
        this.centerCommand.action.execute();
    }

    public final void setItems(Vector items) {
        RandomUtil.release(this.items);
        this.items = items;
        refreshLayout();
    }

    public final void onShow() {
        selectedIndex = 0;
        // The farm scene becomes the current scene and is kept as the backdrop painted under the
        // list.
        subScreen = GameCanvas.currentScene = FarmScreen.getInstance();
        UiDraw.getInstance().setup(this.title, GameCanvas.screenWidth - 20, GameCanvas.screenHeight - 20, 1);
        // The layout is rebuilt only when there are entries; with none, the scroller keeps its
        // previous setup.
        if (items != null && this.items.size() > 0) {
            refreshLayout();
        }
        super.onShow();
    }

    public static void closeAndCollect() {
        GameCanvas.scroller.reset();
        Navigator.getInstance().leaveTable();
        System.gc();
    }

    private void refreshLayout() {
        // The scroll bar covers a view 74 pixels shorter than the screen, over content of 40
        // pixels per entry; for example, 5 entries give 200.
        ScrollBar.getInstance().setRange(GameCanvas.screenHeight - 74, this.items.size() * 40, ListScroller.verticalOffset);
        // One column of 40 pixel cells as wide as the content, so the scroller counts one row per
        // entry; setup also zeroes the shared scroll offsets.
        GameCanvas.scroller.setup(20, fontHeight + 25, GameCanvas.screenWidth - 40, 40, GameCanvas.screenWidth - 40, this.items.size() * 40, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - fontHeight * 3 - 20, this.items.size());
    }

    public final void update() {
        ScrollBar.getInstance().setOffset(ListScroller.verticalOffset, ListScroller.verticalTarget);
        super.update();
    }

    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        subScreen.paint(graphics);
        // Undoes any translation left by the scene so the frame is drawn at screen coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        UiDraw.getInstance().paint(graphics);
        graphics.translate(0, fontHeight + 25);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        ScrollBar.getInstance().draw(graphics, GameCanvas.screenWidth - 15, 0);
        // The returned x and y serve as the first row drawn and one past the last row drawn.
        SlotPosition range = GameCanvas.createSlot(ListScroller.verticalOffset, 40, this.items == null ? 0 : this.items.size(), 1, GameCanvas.screenHeight - 40);
        int y = 40 * range.x;
        // The clip stops above the soft-key area; screens narrower than 150 pixels get 10 extra
        // pixels of list.
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight - 50 - fontHeight + (GameCanvas.screenWidth < 150 ? 10 : 0));
        // Shifting by the scroll offset lets rows be drawn at their unscrolled positions, 40 times
        // their index.
        graphics.translate(0, -ListScroller.verticalOffset);
        for (int index = range.x; index < range.y; index++) {
            if (index == this.selectedIndex) {
                UiDraw.drawHighlight(graphics, 14, y, GameCanvas.screenWidth - 30, 36, 2);
            }
            ((MapEntity) this.items.elementAt(index)).drawContent(graphics, 14, y, GameCanvas.screenWidth - 28, 36);
            y += 40;
        }
        super.paint(graphics);
    }

    public final MapEntity getSelectedItem() {
        // Returns null when the selection lies outside the list; setItems must have been called
        // first.
        if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
            return (MapEntity) this.items.elementAt(this.selectedIndex);
        }
        return null;
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }
}
