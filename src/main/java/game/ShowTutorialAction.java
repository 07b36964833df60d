/*
 * Closes the choice menu and does nothing else.
 */
package game;

public final class ShowTutorialAction implements Callback {
    ShowTutorialAction(FarmScreen screen) {
    }

    public final void execute() {
        ChoiceMenu.getInstance().close();
    }
}
