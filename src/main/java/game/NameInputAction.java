/*
 * Checks the partner name typed into the shared prompt and sends a marriage request for names of 1
 * to 15 characters after trimming.
 */
package game;

import selrivo.main.GameCanvas;

public final class NameInputAction implements Callback {

    NameInputAction(GardenMenuAction owner) {
    }

    public final void execute() {
        String name = GameCanvas.prompt.input.getText().trim();
        if (name.length() > 0) {
            if (name.length() > 15) {
                GameCanvas.showMessage("Tên người đùng quá dài");
                // Each exit restores the prompt limit to 50, undoing the 15 that GardenMenuAction
                // set.
                GameCanvas.prompt.input.setMaxLength(50);
                return;
            }
            Navigator.getInstance().requestMarriage((byte) 0, name, true);
            GameCanvas.prompt.input.setMaxLength(50);
            GameCanvas.closeDialog();
            return;
        }
        GameCanvas.showMessage("Không được để trống!");
        GameCanvas.prompt.input.setMaxLength(50);
    }
}
