/*
 * Lists the monster units of kinds 67 and 68 as menu items, each with a select action and an info
 * action.
 */
package game;

import java.util.Vector;
import selrivo.main.GameCanvas;

public final class MonsterListAction implements Callback {
    final FarmScreen parent;

    MonsterListAction(FarmScreen parent) {
        this.parent = parent;
    }

    public final void execute() {
        Vector items = new Vector();
        Vector units = GameData.getInstance().units;

        for (int i = 0; i < units.size(); ++i) {
            Unit unit = (Unit) units.elementAt(i);
            if (unit.id == 67 || unit.id == 68) {
                // The same unit is read as a SpeechBubble to get its caption and drawing.
                SpeechBubble bubble = (SpeechBubble) units.elementAt(i);
                int unitId = unit.id;
                items.addElement(new MonsterMenuItem(this, bubble.caption, new SelectMonsterAction(this, unitId), new MonsterInfoAction(this, unitId, bubble), bubble));
                // Off the farm screen, only the kind matching the selected inventory item is kept.
                // For units [67, 68] with kind 68, the 67 item is removed; with kind 67, the loop
                // stops after the first item.
                if (!(GameCanvas.currentScene instanceof FarmScreen) && InventoryScreen.getInstance().items[InventoryScreen.getInstance().selectedIndex].item.kind == unit.id) {
                    if (items.size() <= 1) {
                        break;
                    }

                    items.removeElementAt(0);
                }
            }
        }

        // With no matching units, no menu is shown.
        if (items.size() > 0) {
            GameCanvas.overlay.showMenu(items, GameCanvas.halfWidth, GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 65, 32);
        }

    }
}
