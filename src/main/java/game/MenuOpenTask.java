/*
 * Builds a fresh four-entry menu on each run, with update and table-search entries tied to this
 * task plus Location's shared invite and leave items. It shows the menu in the overlay starting at
 * entry 0.
 */
package game;

import java.util.Vector;

import selrivo.main.GameCanvas;

// MenuOpenTask: sets up the sub-menu options and shows the overlay panel.
public final class MenuOpenTask implements Action {
    final GameMenu owner;

    MenuOpenTask(GameMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem("C\u1eadp nh\u1eadt", new UpdateInfoTask(this)));
        items.addElement(new MenuItem("T\u00ECm b\u00e0n ch\u01a1i", new FindTableTask(this)));
        items.addElement(Location.inviteItem);
        items.addElement(Location.leaveItem);
        GameCanvas.overlay.showMenu(items, 0);
    }
}
