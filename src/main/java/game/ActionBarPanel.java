/*
 * Draws a bottom bar with up to three labels and routes touch and key input to the actions of the
 * left, center and right MenuItems. paint resets the graphics state to the full screen, draws the
 * ground, then draws each non-null label. update is called from outside and reads the shared
 * GameCanvas input flags. It clears each flag it consumes, so one press runs its action only once.
 * An action runs only when both the button and its action are non-null. Subclasses fill the three
 * fields, and onKey is an empty hook for them.
 */
package game;

import javax.microedition.lcdui.Graphics;
import selrivo.main.GameCanvas;

/**
 * Thanh nút dưới cùng màn hình, có 3 nút:
 *  leftButton (bên trái),
 *  centerButton (giữa),
 *  rightButton (bên phải).
 */
public abstract class ActionBarPanel {

    MenuItem leftButton;
    MenuItem centerButton;
    MenuItem rightButton;

    public void paint(Graphics g) {
        // Removes any translation left by earlier drawing, so the coordinates below are absolute
        // screen pixels, and resets the clip so no earlier clip cuts the labels.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        GameCanvas.drawGround(g);

        // leftButton
        if (this.leftButton != null) {
            // The light copy is drawn one pixel lower and the dark copy over it, which gives a
            // drop shadow; on a 320-pixel-high screen they land at y 305 and y 304.
            TextRenderer.drawText(g, this.leftButton.label, 5, GameCanvas.screenHeight - 15, 0xfde8c5, Graphics.LEFT);
            TextRenderer.drawText(g, this.leftButton.label, 5, GameCanvas.screenHeight - 16, 0x9c440d, Graphics.LEFT);
        }
        // centerButton
        if (this.centerButton != null) {
            TextRenderer.drawText(g, this.centerButton.label, GameCanvas.halfWidth, GameCanvas.screenHeight - 15, 0xfde8c5, Graphics.HCENTER);
            TextRenderer.drawText(g, this.centerButton.label, GameCanvas.halfWidth, GameCanvas.screenHeight - 16, 0x9c440d, Graphics.HCENTER);
        }
        // rightButton
        if (this.rightButton != null) {
            TextRenderer.drawText(g, this.rightButton.label, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 15, 0xfde8c5, Graphics.RIGHT);
            TextRenderer.drawText(g, this.rightButton.label, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 16, 0x9c440d, Graphics.RIGHT);
        }
    }

    /** Hook cho subclass, mặc định không làm gì. */
    public void onKey(int action) {}

    public void update() {
        // Hit-test 3 nút
        if (GameCanvas.pointerUp) {
            for (int i = 0; i < 3; i++) {
                // Each soft-key area is tested as a fixed 40×22 box from its stored x,y; index 0,
                // 1 and 2 map to the left, center and right buttons.
                if (GameCanvas.isPointerInside(BaseCanvas.softKeyAreas[i].x, BaseCanvas.softKeyAreas[i].y, 40, 22)) {
                    switch (i) {
                        case 0: if (this.leftButton != null && this.leftButton.action != null) this.leftButton.action.execute(); break;
                        case 1: if (this.centerButton != null && this.centerButton.action != null) this.centerButton.action.execute(); break;
                        case 2: if (this.rightButton != null && this.rightButton.action != null) this.rightButton.action.execute(); break;
                    }
                }
            }
            // Cleared after the loop whether or not a box was hit, so one release is handled only
            // once.
            GameCanvas.pointerUp = false;
        }
        // Keyboard shortcuts
        if (GameCanvas.actionPressed[5]) {
            // Action 5 triggers the center button and action 12 the left one; each flag is cleared
            // before the action runs, so the next frame does not see it again.
            GameCanvas.actionPressed[5] = false;
            if (this.centerButton != null && this.centerButton.action != null) this.centerButton.action.execute();
        }
        if (GameCanvas.actionPressed[12]) {
            GameCanvas.actionPressed[12] = false;
            if (this.leftButton != null && this.leftButton.action != null) this.leftButton.action.execute();
        }
        // In softKeyMode the right button fires on the release of action 13 instead of on its
        // press.
        if (GameCanvas.softKeyMode) {
            if (GameCanvas.actionReleased[13]) {
                GameCanvas.actionReleased[13] = false;
                if (this.rightButton != null && this.rightButton.action != null) {
                    this.rightButton.action.execute();
                }
            }
        } else if (GameCanvas.actionPressed[13]) {
            GameCanvas.actionPressed[13] = false;
            if (this.rightButton != null && this.rightButton.action != null) this.rightButton.action.execute();
        }
    }
}
