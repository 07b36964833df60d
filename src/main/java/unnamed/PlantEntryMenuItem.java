package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PlantEntryMenuItem extends MenuItem {
    private final PlantItem plant;

    PlantEntryMenuItem(BuildPlantListAction parent, String name, Callback onSelect, PlantItem pPlant) {
        super(name, onSelect);
        plant = pPlant;
    }

    /**
     * The plant icon is drawn over the background at the same x and y, with no inset.
     */
    public final void paint(Graphics g, int x, int y) {
        g.drawImage(Assets.instance.slotImage, x, y, 0);
        plant.icon.draw(g, x, y);
    }
}
