package game;

/**
 * The pest on a farm plot: item is the pest (its id is matched against the ids of the owned
 * Neighbour birds), hasPest is true while the pest sits on the plant and can be caught.
 */
public final class PlotInfo {
	public ItemData item;
	public boolean hasPest;
}
