package game;

public final class PlantSelectAction implements Action {
	private PlantActionMenu menu;
	private final Crop plant;

	PlantSelectAction(PlantActionMenu menu, Crop plant) {
		this.menu = menu;
		this.plant = plant;
	}

	/**
	 * Requests the seed for the selected plot first, then stores its id via setSeedId.
	 */
	public final void execute() {
		Navigator
				.getInstance()
				.requestSeed(ScrollingBoard.boardType == 0,
						menu.screen.selection[0], plant.id);
		FarmScreen.setSeedId(menu.screen, plant.id);
	}
}
