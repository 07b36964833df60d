/*
 * Closes the reward menu it was built with when the command runs.
 */
package game;

public final class RewardCloseAction implements Action {
	private RewardMenu owner;

	RewardCloseAction(RewardMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.close();
	}
}
