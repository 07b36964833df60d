/*
 * Opens the tree picker for the selected plot. Each tree in the list that matches boardType
 * becomes a PlantListItem, and its PlantListAction requests planting that tree. The list always
 * goes to FarmScreen.openList, even when it is empty.
 */
package game;

import java.util.Vector;

public final class ShowPlantList implements Action {
	final FarmScreen screen;

	ShowPlantList(FarmScreen screen) {
		this.screen = screen;
	}

	/**
	 * Lists own or friend trees according to boardType, labelled name(count), and shows them with
	 * argument 4.
	 */
	public final void execute() {
		Vector trees = new Vector();
		int count;
		// boardType 0 reads trees and any other value reads friendTrees; the loop repeats the same
		// choice for each element.
		if (ScrollingBoard.boardType == 0) {
			count = GameData.getInstance().trees.size();
		} else {
			count = GameData.getInstance().friendTrees.size();
		}

		for (int i = 0; i < count; i++) {
			Tree t;
			if (ScrollingBoard.boardType == 0) {
				t = (Tree) GameData.getInstance().trees.elementAt(i);
			} else {
				t = (Tree) GameData.getInstance().friendTrees.elementAt(i);
			}

			trees.addElement(new PlantListItem(this,
					t.name + "(" + t.count + ")", new PlantListAction(this, t),
					t));
		}

		FarmScreen.openList(screen, trees, 4);
	}
}
