/*
 * Menu entry for one inventory item that paints a filled, outlined rounded box and then draws the
 * item's entity at the entry's corner.
 */
package unnamed;

import game.*;
import javax.microedition.lcdui.Graphics;

public final class FriendEntryMenuItem extends MenuItem {
    private final ItemData item;

    FriendEntryMenuItem(BuildFriendListAction parent, String name, Callback onSelect, ItemData pItem) {
        super(name, onSelect);
        item = pItem;
    }

    public final void paint(Graphics g, int x, int y) {
        g.setColor(0xf4ba68);
        // The box starts one pixel down and is 28 by 30, so it spans y+1 to y+31.
        g.fillRoundRect(x, y + 1, 28, 30, 7, 7);
        g.setColor(0xad5d12);
        g.drawRoundRect(x, y + 1, 28, 30, 7, 7);
        item.entity.drawAt(g, x, y);

    }
}
