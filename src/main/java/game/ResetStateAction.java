/*
 * Returns the farm screen to its default view, lists, right item and unfiltered state.
 */
package game;

public final class ResetStateAction implements Callback {
    private FarmScreen owner;

    ResetStateAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // This undoes ExpandAction's mode 1 by restoring the default lists the screen keeps.
        this.owner.viewMode = 0;
        this.owner.currentItems = this.owner.defaultItems;
        this.owner.currentList = this.owner.defaultList;
        this.owner.filterOn = false;
        this.owner.rightItem = this.owner.defaultRightItem;
    }
}
