package game;

import selrivo.main.GameCanvas;

public final class PasswordConfirmTask implements Action {
    private PasswordPromptTask owner;
    // The locked table to join
    private final Table target;

    PasswordConfirmTask(PasswordPromptTask owner, Table target) {
        this.owner = owner;
        this.target = target;
    }

    public final void execute() {
        GameCanvas.showInfo("Th\u1ebf Gi\u1edbi Game Di \u0110\u1ed9ng \n www.mobile-games.example ");

        // Sends the text typed into the prompt, then closes the dialog after navigation has
        // been requested.
        Navigator.getInstance().joinTable(owner.owner.room, this.target.id, GameCanvas.prompt.input.getText());
        GameCanvas.closeDialog();
    }
}
