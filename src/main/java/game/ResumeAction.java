/*
 * Action that starts the given battle's simulation and removes the left command that triggered it.
 */
package game;

public final class ResumeAction implements Action {
    private BattleScreen battle;
    
    ResumeAction(final BattleScreen battle) {
        this.battle = battle;
    }
    
    public final void execute() {
        battle.started = true;
        battle.leftCommand = null;
    }
}
