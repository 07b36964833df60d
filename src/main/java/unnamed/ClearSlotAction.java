package unnamed;

public final class ClearSlotAction implements Callback {
    private GardenScreen garden;

    ClearSlotAction(GardenScreen pGarden) {
        garden = pGarden;
    }

    public final void run() {
        // Sends -1 in place of a plant id for slot selection[1].
        ServerApi.getInstance().setSlot(ViewState.mode == 0, garden.selection[1], -1);
    }
}
