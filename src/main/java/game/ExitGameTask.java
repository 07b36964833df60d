package game;

// ExitGameTask: closes and collects the menu canvas when rightSoftKey is pressed.
public final class ExitGameTask implements Action {
    private GameMenu owner;

    ExitGameTask(GameMenu owner) {
        this.owner = owner;
    }

    /**
     * Resets the shared scroller and returns to the previous screen.
     */
    public final void execute() {
        GameMenu.closeAndCollect();
    }
}
