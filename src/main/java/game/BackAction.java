/*
 * Leaves the troop menu's detail mode and puts its Select button back as the right command.
 */
package game;

public final class BackAction implements Action {
	private TroopMenu owner;

	BackAction(TroopMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.rightCommand = this.owner.selectButton;
		this.owner.detailMode = false;
	}
}
