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
        SelriVoMidlet.serverHost = selectedServer.host;
        SelriVoMidlet.serverPort = selectedServer.id;
        ListMenu.getInstance().close();
        ServerConnection.getInstance().connected = false;
        LoginScreen.attemptLogin(this.parent.loginScreen);
    }
}
