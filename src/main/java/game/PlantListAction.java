/*
 * Requests planting the chosen tree's id in the selected plot, on the own board when boardType is
 * 0.
 */
package game;

public final class PlantListAction implements Action {
	private ShowPlantList menu;
	private final Tree tree;

	PlantListAction(ShowPlantList menu, Tree tree) {
		this.menu = menu;
		this.tree = tree;
	}

	public final void execute() {
		Navigator.getInstance().requestPlant(ScrollingBoard.boardType == 0,
				menu.screen.selection[0], tree.id);
	}
}
