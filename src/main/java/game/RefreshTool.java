/*
 * Makes the tool item the screen's active item and runs its action. Only after that is the active
 * action set: the tool action, or the alternate action when hasAlternate is set.
 */
package game;

public final class RefreshTool implements Action {
	private FarmScreen screen;

	RefreshTool(FarmScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		if (screen.activeItem != FarmScreen.getToolItem(screen)) {
			screen.activeItem = FarmScreen.getToolItem(screen);
		}

		FarmScreen.getToolItem(screen).action.execute();
		if (!screen.hasAlternate) {
			screen.activeAction = FarmScreen.getToolAction(screen);
		} else {
			screen.activeAction = screen.alternateAction;
		}
	}
}
