/*
 * Closes the list menu it was built with when the command runs.
 */
package game;

public final class ListCloseAction implements Action {
	private ListMenu owner;

	ListCloseAction(ListMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.close();
	}
}
