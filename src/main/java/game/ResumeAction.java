package game;

public final class ResumeAction implements Action {
    private BattleScreen battle;
    
    ResumeAction(final BattleScreen battle) {
        this.battle = battle;
    }
    
    public final void execute() {
        final BattleScreen screen = this.battle;
        screen.started = true;
        screen.leftCommand = null;
    }
}
