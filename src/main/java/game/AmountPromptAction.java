/*
 * Opens the numeric amount prompt; AmountConfirmAction reads its text on confirm.
 */
package game;

import selrivo.main.GameCanvas;

public final class AmountPromptAction implements Callback {
    final FarmScreen parent;

    AmountPromptAction(FarmScreen parent) {
        this.parent = parent;
    }

    public final void execute() {
        // The prompt is configured before it is shown.
        GameCanvas.prompt.open("Nhập vào số lượng", new AmountConfirmAction(this), 1);
        GameCanvas.prompt.show();
    }
}
