package unnamed;

import java.util.Vector;

public final class BuildPlantListAction implements Callback {
    final GardenScreen garden;

    BuildPlantListAction(GardenScreen pGarden) {
        garden = pGarden;
    }

    public final void run() {
        Vector menuItems = new Vector();
        int size = 0;
        // Mode 0 selects ownPlants and any other mode selects otherPlants. The element lookup
        // below must use the same test.
        size = ViewState.mode == 0 ? PlayerData.getInstance().ownPlants.size() : PlayerData.getInstance().otherPlants.size();

        for (int i = 0; i < size; i++) {
            PlantItem plant = ViewState.mode == 0 ? (PlantItem) PlayerData.getInstance().ownPlants.elementAt(i) : (PlantItem) PlayerData.getInstance().otherPlants.elementAt(i);
            // The label is the name with the count in parentheses. For example, name A with count
            // 3 gives A(3).
            menuItems.addElement(new PlantEntryMenuItem(this, new StringBuffer().append(plant.name).append("(").append(plant.count).append(")").toString(), new VisitPlantAction(this, plant), plant));
        }

        GardenScreen.showItemList(garden, menuItems, 2);
    }
}
