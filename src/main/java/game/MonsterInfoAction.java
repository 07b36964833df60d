/*
 * Opens a dialog for one monster, titled by its type.
 */
package game;

import selrivo.main.GameCanvas;

public final class MonsterInfoAction implements Callback {
    private final int type;
    private final SpeechBubble monster;

    MonsterInfoAction(MonsterListAction list, int type, SpeechBubble monster) {
        this.type = type;
        this.monster = monster;
    }

    public final void execute() {
        // Type 68 uses typeNames[1]; every other type, such as 67, uses typeNames[0].
        GameCanvas.showDialog(Resources.typeNames[this.type == 68 ? 1 : 0], new CloseInfoAction(this), this.monster, null);
    }
}
