/*
 * Builds the context menu for the selected plot, or runs one action directly. The crop at
 * selection[0], the owner check against the signed-in user and the shared boardType pick the
 * branch. Several branches send a Navigator request or run an entry's action and return before any
 * menu appears. Entries come from FarmScreen's item getters, and an empty list never opens a menu.
 */
package game;

import java.util.Vector;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class PlantActionMenu implements Action {
	final FarmScreen screen;

	PlantActionMenu(FarmScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		Crop c = (Crop) screen.items[screen.selection[0]];
		Vector items = new Vector();
		// The final else handles an empty plot (crop id -1) on the player's own board; every other
		// case goes through here.
		if (c.id != -1 || screen.ownerId != SelriVoMidlet.user.id) {
			// Nothing growing (state id -1) on the player's own plot.
			if (c.state.id == -1 && screen.ownerId == SelriVoMidlet.user.id) {
				int count;
				// A preset plant id skips the menu: with stock it is requested and returns,
				// without stock the id is cleared and the tree list opens.
				if (FarmScreen.getPlantId(screen) != -1) {
					// Stock is counted in the own or friend tree list, chosen by boardType.
					if (ScrollingBoard.boardType == 0) {
						count = GameData.getInstance().countTrees(
								FarmScreen.getPlantId(screen));
					} else {
						count = GameData.getInstance().countFriendTrees(
								FarmScreen.getPlantId(screen));
					}

					if (count > 0) {
						Navigator.getInstance().requestPlant(
								ScrollingBoard.boardType == 0,
								screen.selection[0],
								FarmScreen.getPlantId(screen));
						return;
					}

					FarmScreen.setPlantId(screen, -1);
					FarmScreen.getPlantTreeItem(screen).action.execute();
				} else {
					// With no preset plant id, offer tree, sow, tools and back.
					items.addElement(FarmScreen.getPlantTreeItem(screen));
					items.addElement(FarmScreen.getSowItem(screen));
					items.addElement(FarmScreen.getToolsItem(screen));
					items.addElement(FarmScreen.getPlotBackItem(screen));
				}
			} else if (c.state.id >= 0) {
				// Growing plot owned by the player: the state's action code picks the entries.
				if (screen.ownerId == SelriVoMidlet.user.id) {
					switch (c.state.action) {
					case -52:
						// Locked and needing water: water runs immediately and no menu opens.
						if (c.state.needsWater) {
							if (FarmScreen.isLocked(screen)) {
								FarmScreen.getPlotWaterItem(screen).action.execute();
								return;
							}

							// up to two thirds of full growth
							if (c.state.growth <= (c.state.maxGrowth << 1) / 3) {
								items.addElement(FarmScreen
										.getPlotWaterItem(screen));
								items.addElement(FarmScreen.getPlotRemoveItem(screen));
							} else {
								// Past the threshold the fertilize entry appears too, e.g. growth 61
								// with maxGrowth 90 gives a limit of 60.
								items.addElement(FarmScreen.getPlotWaterItem(screen));
								items.addElement(FarmScreen.getFertilizeItem(screen));
								items.addElement(FarmScreen.getPlotRemoveItem(screen));
							}
						} else if (c.state.growth <= (c.state.maxGrowth << 1) / 3) {
							items.addElement(FarmScreen.getPlotRemoveItem(screen));
						} else {
							items.addElement(FarmScreen.getFertilizeItem(screen));
							items.addElement(FarmScreen.getPlotRemoveItem(screen));
						}
						break;
					case -51:
						// Pest, water and harvest entries only appear when boardType is 0.
						if (ScrollingBoard.boardType == 0) {
							items.addElement(FarmScreen.getPestItem(screen));
						}

						if (c.state.needsWater) {
							if (FarmScreen.isLocked(screen)) {
								FarmScreen.getPlotWaterItem(screen).action.execute();
								return;
							}

							items.addElement(FarmScreen.getPlotWaterItem(screen));
						}

						if (ScrollingBoard.boardType == 0) {
							items.addElement(FarmScreen
									.getWaterPlantItem(screen));
							items.addElement(FarmScreen
									.getPlotHarvestItem(screen));
						}

						items.addElement(FarmScreen.getPlotRemoveItem(screen));
						break;
					// Sends the plot action request straight away; items stays empty, so no menu
					// opens.
					case -50:
						Navigator.getInstance().requestAction(
								ScrollingBoard.boardType == 0,
								screen.selection[0]);
						break;
					// Runs the remove entry's action at once, without a menu.
					case -49:
						FarmScreen.getPlotRemoveItem(screen).action.execute();
						break;
					default:
						break;
					}
				} else {
					// Another player's plot: action -52 gives back only; water needs canWater, and
					// harvest needs canShare and an action other than -50.
					if (c.state.action != -52) {
						if (c.canWater()) {
							items.addElement(FarmScreen.getWaterPlantItem(screen));
						}

						if (c.state.canShare && c.state.action != -50) {
							items.addElement(FarmScreen.getPlotHarvestItem(screen));
						}
					}

					items.addElement(screen.backItem);
				}
			} else {
				items.addElement(screen.backItem);
			}
		} else {
			int count;
			// A preset seed id with stock is requested directly and returns; without stock it is
			// cleared and the seed list is built.
			if (FarmScreen.getSeedId(screen) != -1) {
				if (ScrollingBoard.boardType == 0) {
					count = GameData.getInstance().countCrops(
							FarmScreen.getSeedId(screen));
				} else {
					count = GameData.getInstance().countFriendCrops(
							FarmScreen.getSeedId(screen));
				}

				if (count > 0) {
					Navigator.getInstance().requestSeed(
							ScrollingBoard.boardType == 0,
							screen.selection[0], FarmScreen.getSeedId(screen));
					return;
				}

				FarmScreen.setSeedId(screen, -1);
			}

			// One entry per crop from the own or friend list, labelled name(level); choosing one
			// runs a PlantSelectAction for that crop.
			if (GameData.getInstance().crops != null) {
				if (ScrollingBoard.boardType == 0) {
					count = GameData.getInstance().crops.size();
				} else {
					count = GameData.getInstance().friendCrops.size();
				}

				for (int i = 0; i < count; i++) {
					Crop s;
					if (ScrollingBoard.boardType == 0) {
						s = (Crop) GameData.getInstance().crops
								.elementAt(i);
					} else {
						s = (Crop) GameData.getInstance().friendCrops
								.elementAt(i);
					}

					items.addElement(new PlantMenuItem(this, s.name + "("
							+ s.level + ")", new PlantSelectAction(this, s), s));
				}
			}

			// No seeds to offer: selectItem(screen, 0) runs instead of opening an empty menu.
			if (items.size() == 0) {
				FarmScreen.selectItem(screen, 0);
				return;
			}
		}

		if (items.size() > 0) {
			GameCanvas.overlay.showMenu(items, GameCanvas.halfWidth,
					GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 65,
					32);
		}
	}
}
