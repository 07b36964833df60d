/*
 * Action that ends the given battle by setting its ended flag.
 */
package game;

public final class QuitAction implements Action {
	private BattleScreen battle;
	
	QuitAction(final BattleScreen battle) {
		this.battle = battle;
	}
	
	public final void execute() {
		battle.ended = true;
	}
}
