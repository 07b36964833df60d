/*
 * Applies the server picked in the shared list menu, then starts a forgot-password request against
 * it. Host and port are copied into the MIDlet's static fields, which later connect calls read.
 */
package game;

import selrivo.main.SelriVoMidlet;

public final class ConfirmAction2 implements Callback
{
    private ForgotPasswordAction parent;

    ConfirmAction2(ForgotPasswordAction parent)
    {
        this.parent = parent;
    }

    public final void execute()
    {
        ServerEntry selectedServer = (ServerEntry) ListMenu.getInstance().selectedItem();
        // A server list not yet fetched is empty and has no row to pick.
        if (selectedServer == null)
        {
            return;
        }
        SelriVoMidlet.serverHost = selectedServer.host;
        // The entry's id is used as the port number, matching how fetchServerList fills each
        // entry's id from the stream.
        SelriVoMidlet.serverPort = selectedServer.id;
        ListMenu.getInstance().close();
        // Clearing the flag makes the next connect open a new link to the newly chosen server.
        ServerConnection.getInstance().connected = false;
        LoginScreen.requestForgotPassword(this.parent.loginScreen);
    }
}
