/*
 * Builds a list from the visitor records of the current board, with one entry for each record, and
 * opens it on the garden screen as list type 2. Each entry is labelled with the record's caption
 * and its count in brackets. Picking an entry runs a VisitPlantAction for that record.
 */
package unnamed;

import game.*;
import java.util.Vector;

public final class BuildPlantListAction implements Callback {
    final FarmScreen garden;

    BuildPlantListAction(FarmScreen pGarden) {
        garden = pGarden;
    }

    public final void execute() {
        Vector menuItems = new Vector();
        int size = 0;
        // Mode 0 selects visitors and any other mode selects friendVisitors. The element lookup
        // below must use the same test.
        size = ScrollingBoard.boardType == 0 ? GameData.getInstance().visitors.size() : GameData.getInstance().friendVisitors.size();

        for (int i = 0; i < size; i++) {
            VisitorInfo decoration = ScrollingBoard.boardType == 0 ? (VisitorInfo) GameData.getInstance().visitors.elementAt(i) : (VisitorInfo) GameData.getInstance().friendVisitors.elementAt(i);
            // A record with caption A and count 3 is labelled A(3).
            menuItems.addElement(new PlantEntryMenuItem(this, new StringBuffer().append(decoration.caption).append("(").append(decoration.count).append(")").toString(), new VisitPlantAction(this, decoration), decoration));
        }

        FarmScreen.openList(garden, menuItems, 2);
    }
}
