/*
 * Turns on the troop menu's detail mode and makes Back the right command.
 */
package game;

public final class TroopSelectAction implements Action {
	private TroopMenu owner;

	TroopSelectAction(TroopMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.detailMode = true;
		this.owner.rightCommand = this.owner.backButton;
	}
}
