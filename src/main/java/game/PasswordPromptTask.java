package game;

import selrivo.main.GameCanvas;

// PasswordPromptTask: either opens a password prompt or directly joins the selected table.
public final class PasswordPromptTask implements Action {
    final GameMenu owner;

    PasswordPromptTask(GameMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        Table table;
        // The selected row must be a non-null Table.
        if ((table = (Table) GameMenu.getInstance().getSelectedItem()).locked) {
            GameCanvas.prompt.open("M\u1eadt kh\u1ea9u", new PasswordConfirmTask(this, table), 0);
            GameCanvas.prompt.show();
            return;
        }
        GameCanvas.showInfo("Th\u1ebf Gi\u1edbi Game Di \u0110\u1ed9ng \n www.mobile-games.example ");

        // A table without password protection is joined directly with an empty password.
        Navigator.getInstance().joinTable(owner.room, table.id, "");
    }
}
