/*
 * Action run when a retreat is confirmed; it delegates to the battle's retreat button action.
 */
package game;

public final class RetreatConfirmAction implements Action {
	private BattleScreen battle;
	
	RetreatConfirmAction(final BattleScreen battle) {
		this.battle = battle;
	}
	
	public final void execute() {
		battle.retreatButton.action.execute();
	}
}
