/*
 * Forwards to whatever action the battle screen's retreat button holds, running it unchanged.
 */
package game;

public final class GiftButtonTask implements Action {
    private BattleScreen screen;

    GiftButtonTask(BattleScreen screen) {
        this.screen = screen;
    }
    public final void execute() {
        this.screen.retreatButton.action.execute();
    }
}
