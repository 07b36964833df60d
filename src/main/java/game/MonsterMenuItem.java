/*
 * Menu item for a monster that draws the monster itself and carries a second, info callback.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class MonsterMenuItem extends MenuItem {
    private final SpeechBubble monster;

    MonsterMenuItem(MonsterListAction list, String caption, Callback action, Callback infoAction, SpeechBubble monster) {
        super(caption, action, infoAction);
        this.monster = monster;
    }

    /**
     * The frame is drawn first and the monster over it at the same origin.
     */
    public final void paint(Graphics g, int x, int y) {
        g.drawImage(Resources.instance.iconFrame, x, y, 0);
        this.monster.drawAt(g, x, y);
    }
}
