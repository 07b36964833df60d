package unnamed;

public final class VisitPlantAction implements Callback {
    private BuildPlantListAction parent;
    private final PlantItem plant;

    VisitPlantAction(BuildPlantListAction pParent, PlantItem pPlant) {
        parent = pParent;
        plant = pPlant;
    }

    public final void run() {
        // Sends this plant id for slot selection[1]. The flag is true only in mode 0.
        ServerApi.getInstance().setSlot(ViewState.mode == 0, parent.garden.selection[1], plant.id);
    }
}
