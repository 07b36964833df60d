/*
 * Drives the wheel countdown on each tick, then sends one final result.
 */
package game;

public final class BattleTickAction implements Callback {
    private SelectScreen owner;

    BattleTickAction(SelectScreen owner) {
        this.owner = owner;
    }

    /**
     * Worked trace from remaining = 2: tick 1 spins and leaves 1. Tick 2 spins, reaching 0, then
     * drops to -1. Tick 3 sends the result and clears pendingAction, so ticking stops.
     */
    public final void execute() {
        if (SelectScreen.remaining > 0) {
            Navigator.getInstance().spinWheel();
            --SelectScreen.remaining;
        }

        if (SelectScreen.remaining == 0) {
            --SelectScreen.remaining;
        } else if (SelectScreen.remaining < 0) {
            // The result is true only if BattleResultAction marked the owner done.
            if (!SelectScreen.isDone(this.owner)) {
                Navigator.getInstance().sendWheelResult(false);
            } else {
                Navigator.getInstance().sendWheelResult(true);
            }

            this.owner.pendingAction = null;
        }
    }
}
