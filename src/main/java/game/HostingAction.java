/*
 * Requests cloud land from the server with the flag false.
 */
package game;

public final class HostingAction implements Callback {
    HostingAction(ShopMenuAction menu) {
    }

    public final void execute() {
        Navigator.getInstance().requestCloudLand(false);
    }
}
