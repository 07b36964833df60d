package game;

/**
 * What grows on a farm plot. id -1 means nothing is planted. action is the server's code for the
 * next step (-52 to -49, see PlantActionMenu); growth runs from 0 to maxGrowth.
 */
public final class CropState {
	public int id = -1;
	public int action;
	public boolean needsWater;
	public int growth;
	public int maxGrowth;
	/** Visitors may take a share of this plant. */
	public boolean canShare;

	/** Back to an empty plot. */
	void reset() {
		id = -1;
		action = 0;
		needsWater = false;
		growth = 0;
		maxGrowth = 0;
		canShare = false;
	}
}
