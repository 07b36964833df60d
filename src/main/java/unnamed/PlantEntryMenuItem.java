package unnamed;

import game.*;
import javax.microedition.lcdui.Graphics;

public final class PlantEntryMenuItem extends MenuItem {
    private final VisitorInfo decoration;

    PlantEntryMenuItem(BuildPlantListAction parent, String name, Callback onSelect, VisitorInfo pDecoration) {
        super(name, onSelect);
        decoration = pDecoration;
    }

    /**
     * The decoration icon is drawn over the background at the same x and y, with no inset.
     */
    public final void paint(Graphics g, int x, int y) {
        g.drawImage(Resources.instance.iconFrame, x, y, 0);
        decoration.entity.drawAt(g, x, y);
    }
}
