/*
 * Shows one list per tab, each tab backed by its own Vector. The last tab holds a search field
 * above its list. Tab switches go through refreshSelection, which sets the soft-key commands,
 * swaps the list and restores that tab's saved row. In mode 1 each row is a FriendEntry pair and
 * the commands act on couples; in mode 0 each row is a single entry. A single instance is shared
 * through getInstance until clears drops it.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

// Tabbed player list with a search field on the last tab.
public final class FriendScreen extends ListMenu
{
    private String[] tabNames;
    /**
     * One Vector per tab, indexed by tabIndex. listCount equals its length.
     */
    private Vector[] friendLists;
    private int listCount = 0;
    private int tabIndex = 0;
    /**
     * Last selected row for each tab. It is reallocated by setLists, so rows saved before that are
     * lost.
     */
    private int[] savedPositions = new int[1];
    private String[] infoLines;
    public InputField searchField;
    /**
     * 0 searches and invades single players. 1 works on pairs and relabels the right command as
     * Chat.
     */
    byte mode = 0;
    private static FriendScreen instance;
    private MenuItem stealCommand;
    private MenuItem searchCommand;
    MenuItem viewCommand;
    private MenuItem menuCommand;
    /**
     * SearchAction sets this before a couple search.
     */
    public static boolean searching;

    static
    {
        Static.regClass(29);
        cinitclone();
    }

    /**
     * Also run by the static initializer, so the flag starts false.
     */
    public static void cinitclone()
    {
        searching = false;
    }

    public static FriendScreen getInstance()
    {
        if (instance == null)
        {
            instance = new FriendScreen();
        }
        return instance;
    }

    public FriendScreen()
    {
        searchField = new InputField();
        // The field is 60 px narrower than the window and centred on the screen.
        searchField.width = width - 60;
        searchField.x = (GameCanvas.screenWidth - searchField.width) / 2;
        searchField.height = BaseCanvas.fontHeight + 2;
        searchField.active = false;
        searchField.setInputMode(3);
        searchCommand = new MenuItem("T\u00ecm ki\u1ebfm", new SearchAction(this));
        viewCommand = new MenuItem("Xem", new ViewAction(this));
        menuCommand = new MenuItem("Menu", new MenuAction(this));
        stealCommand = new MenuItem("X\u00e2m chi\u1ebfm", new StealAction(this));
    }

    // Store friend lists by category.
    public final void setLists(Vector[] lists)
    {
        // Throws ArrayIndexOutOfBoundsException on an empty array, because tab 0 is read straight
        // away.
        friendLists = lists;
        tabIndex = 0;
        scrollOffset = 0;
        listCount = friendLists.length;
        savedPositions = new int[listCount];
        setItems(friendLists[tabIndex]);
    }

    // Handle a search result.
    // Populates the search results list (tab 2).
    public final void onSearchResult(Vector results)
    {
        // Slot 2 is written whatever listCount is, so this needs at least three lists.
        friendLists[2] = results;
        refreshSelection();
        // A non-empty result restores the normal commands. An empty one keeps the search commands
        // and shows a message whose wording depends on mode.
        if (results.size() > 0)
        {
            resetCommands();
            return;
        }
        String message = "Nick kh\u00f4ng t\u1ed3n t\u1ea1i";
        if (mode == 1)
        {
            message = "Nick ch\u01b0a k\u1ebft h\u00f4n ho\u1eb7c kh\u00f4ng t\u1ed3n t\u1ea1i";
        }
        GameCanvas.showMessage(message);
    }

    // Configure mode and show with player list
    public final void setupSteal(String[] names, byte mode)
    {
        this.mode = mode;
        String prompt = "Nh\u1eadp t\u00ean ng\u01b0\u1eddi ch\u01a1i b\u1ea1n mu\u1ed1n x\u00e2m chi\u1ebfm";
        stealCommand.label = "X\u00e2m chi\u1ebfm";
        if (mode == 1)
        {
            prompt = "Nh\u1eadp t\u00ean ng\u01b0\u1eddi b\u1ea1n mu\u1ed1n xem v\u01b0\u1eddn";
            stealCommand.label = "Chat";
        }
        // Wrapped to the window width minus 40. Each line takes 15 px below y + 35, so two lines
        // put the search field at y + 65, just under the text that paintBackground draws.
        infoLines = TextRenderer.wrap(prompt, width - 40);
        searchField.y = y + 35 + 15 * infoLines.length;
        // tabNames and tabIndex are assigned only after open, so paintBackground sees names from
        // an earlier call until the next frame.
        open(null, viewCommand, stealCommand, null);
        tabIndex = 0;
        tabNames = names;
    }

    public final void paintBackground(Graphics graphics)
    {
        // Clears any translation and clip left by earlier drawing so the window is drawn in screen
        // coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        UiDraw.drawWindow(graphics, null, tabNames, tabIndex, x, y, width, height, 0xE24B14);
        // tabIndex >= listCount - 1 marks the last, search tab. The same test appears in
        // handleInput and selectItem.
        if (tabIndex >= listCount - 1)
        {
            int length = infoLines.length;
            int y = this.y + 35;
            for (int line = 0; line < length; line++)
            {
                TextRenderer.drawText(graphics, infoLines[line], GameCanvas.halfWidth, y, 0x9C440D, Graphics.VCENTER | Graphics.HCENTER);
                y += 15;
            }
            searchField.draw(graphics);
        }
        paintItems(graphics);
    }

    // Tab navigation (4=left, 6=right), search key handling
    public final void handleInput()
    {
        if (GameCanvas.pointerUp)
        {
            int length = tabNames.length;
            // Tabs are hit-tested left to right from x + 10, each 10 px plus its label width wide
            // and 20 px tall. With labels 40 and 50 px wide, the second tab spans x + 60 to x +
            // 120.
            int x = this.x + 10;
            int y = this.y;
            for (int line = 0; line < length; line++)
            {
                int itemWidth = 10 + TextRenderer.font.stringWidth(tabNames[line]);
                if (GameCanvas.isPointerInside(x, y + 3, itemWidth, 20))
                {
                    tabIndex = line;
                    refreshSelection();
                    break;
                }
                x += itemWidth;
            }
            if (tabIndex >= listCount - 1 && GameCanvas.isPointerInside(searchField.x, searchField.y, searchField.width, searchField.height))
            {
                rightCommand = searchCommand;
                centerCommand = searchField.command;
                leftCommand = closeButton;
                // Clearing pointerUp stops super.handleInput from also treating this tap as a list
                // tap.
                GameCanvas.pointerUp = false;
            }
        }
        if (GameCanvas.actionPressed[4])
        {
            GameCanvas.actionPressed[4] = false;
            // Key 4 moves left and key 6 moves right; both wrap, so left from tab 0 lands on the
            // last tab.
            tabIndex--;
            if (tabIndex < 0)
            {
                tabIndex = listCount - 1;
            }
            refreshSelection();
        }
        else if (GameCanvas.actionPressed[6])
        {
            GameCanvas.actionPressed[6] = false;
            tabIndex++;
            if (tabIndex >= listCount)
            {
                tabIndex = 0;
            }
            refreshSelection();
        }
        if (tabIndex >= listCount - 1 && listCount > 0)
        {
            if (GameCanvas.actionPressed[2])
            {
                // Pressing 2 on the top row moves focus up into the search field. Any other up or
                // down press takes focus back to the list.
                if (selectedIndex == 0)
                {
                    showSearch();
                    GameCanvas.actionPressed[2] = false;
                }
                else
                {
                    resetCommands();
                    centerCommand = closeButton;
                    searchField.active = false;
                }
            }
            else if (GameCanvas.actionPressed[8])
            {
                resetCommands();
                searchField.active = false;
            }
        }
        super.handleInput();
    }

    private void resetCommands()
    {
        leftCommand = null;
        rightCommand = stealCommand;
        if (mode == 1)
        {
            leftCommand = menuCommand;
        }
    }

    /**
     * Gives the field focus and binds the right key to searching and the center key to the field's
     * own editing command.
     */
    private void showSearch()
    {
        searchField.active = true;
        rightCommand = searchCommand;
        centerCommand = searchField.command;
        leftCommand = closeButton;
    }

    public final void selectItem(int index)
    {
        super.selectItem(index);
        // A second tap on the row that is already selected runs the right command. On the search
        // tab the tap must fall outside the top scrollOffset strip (50 px there), which holds the
        // field. For example, tapping row 3 stores 3, and tapping row 3 again matches and runs the
        // command.
        if (GameCanvas.pointerUp && (tabIndex < listCount - 1 || !GameCanvas.isPointerInside(x, y, width, scrollOffset)) && savedPositions[tabIndex] == selectedIndex && rightCommand != null)
        {
            rightCommand.action.execute();
        }
        // Saved after the check, so the comparison above uses the previous selection.
        savedPositions[tabIndex] = selectedIndex;
    }

    void refreshSelection()
    {
        // Default commands come first, and each tab case below overrides them.
        scrollOffset = 0;
        rightCommand = stealCommand;
        leftCommand = null;
        centerCommand = closeButton;
        if (tabIndex == listCount - 1)
        {
            scrollOffset = 50;
            showSearch();
        }
        else if (tabIndex == 0)
        {
            leftCommand = viewCommand;
        }
        // In mode 1 every list tab has a left command: Menu on tab 1 and View on the others.
        if (mode == 1 && tabIndex != listCount - 1)
        {
            leftCommand = viewCommand;
            if (tabIndex == 1)
            {
                leftCommand = menuCommand;
            }
        }
        setItems(friendLists[tabIndex]);
        GameCanvas.scroller.setSelection(savedPositions[tabIndex]);
        selectedIndex = savedPositions[tabIndex];
        // Snapping the offsets to their targets shows the restored row at once instead of
        // scrolling to it.
        ListScroller.horizontalOffset = ListScroller.horizontalTarget;
        ListScroller.verticalOffset = ListScroller.verticalTarget;
    }

    public final void onKey(int key)
    {
        if (searchField.active)
        {
            // Keys reach the field only while it has focus. The list still gets every key through
            // super.
            searchField.handleKey(key);
        }
        super.onKey(key);
    }

    public final void hide()
    {
        // The field is updated before the screen hides.
        searchField.update();
        super.hide();
    }

    /**
     * Drops the singleton, so the next getInstance builds a fresh screen with new commands.
     */
    public static void clears()
    {
        instance = null;
        searching = false;
    }
}
