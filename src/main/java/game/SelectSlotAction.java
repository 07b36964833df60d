/*
 * Applies the chosen slot index to the farm screen with value 0 and closes the dialog.
 */
package game;

import selrivo.main.GameCanvas;

public final class SelectSlotAction implements Callback {
    private FarmScreen owner;
    private final int index;

    SelectSlotAction(FarmScreen owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final void execute() {
        this.owner.setSlot(this.index, 0);
        GameCanvas.closeDialog();
    }
}
