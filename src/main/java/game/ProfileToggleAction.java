/*
 * Opens the friends view or the player's own view, according to the saved preference.
 */
package game;

public final class ProfileToggleAction implements Callback {
    private FarmScreen owner;

    ProfileToggleAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (Prefs.getInstance().showFriends) {
            this.owner.openFriendView();
        } else {
            this.owner.openOwnView();
        }
    }
}
