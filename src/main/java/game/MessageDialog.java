/*
 * Shows a modal message box centred on the screen. show sizes the box from the wrapped text and
 * can take a list of MenuItems, whose selected entry supplies the centre button's action. paint
 * draws the panel, the selected item or button label at the bottom, and the text beside an
 * optional avatar or portrait. update moves the selection with keys or taps and runs the action
 * when the label is tapped. showWithImage sets the images both before and after show, because show
 * reads them for the wrap width and then clears them.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

public final class MessageDialog extends ActionBarPanel {

    /**
     * Wrapped text; empty lines are skipped when painting.
     */
    private String[] lines;
    private Vector items = new Vector();
    private int selected = 0;
    private int width;
    private int height;
    private int left;
    private int top;
    public boolean hasArrow = false;
    private int itemCount = 0;
    private static IconSprite arrowIcon;
    /**
     * Alternates between 2 and 0 on every paint that shows arrows.
     */
    private int blinkPhase = 2;
    private SpeechBubble avatar;
    private Crop portrait;

    static {
        Static.regClass(34);
        cinitclone();
    }

    public static void cinitclone() {
        arrowIcon = new IconSprite(Resources.instance.arrowImage, 16, 16);
    }

    public final void show(String str, MenuItem cmd, Vector items) {
        // The width is dialogWidth rounded to the nearest multiple of 19. Example: 200 is 10
        // remainder 10, and since 10 >= 8 it rounds up to 11 * 19 = 209.
        this.width = (GameCanvas.dialogWidth / 19 + (GameCanvas.dialogWidth % 19 >= 8 ? 1 : 0)) * 19;
        int iconWidth;
        if (this.avatar != null) {
            iconWidth = 20;
        } else if (this.portrait != null) {
            iconWidth = 35;
        } else {
            iconWidth = 0;
        }
        this.lines = TextRenderer.wrap(str, this.width - 16 - iconWidth);
        // 15 pixels per line plus 30 for the margin and the bottom label, never below 55.
        this.height = (this.lines.length * 15) + 30;
        if (this.height < 55) {
            this.height = 55;
        }
        this.left = GameCanvas.halfWidth - (this.width / 2);
        this.top = GameCanvas.halfHeight - (this.height / 2);
        this.avatar = null;
        this.portrait = null;
        this.centerButton = null;
        // When items are given, cmd's action is replaced below by the selected item's action.
        this.centerButton = cmd;
        this.selected = 0;
        if (items != null) {
            // A different list replaces the old one, which is emptied first; null empties the
            // current list and keeps the same Vector.
            if (this.items != null && this.items != items) {
                this.items.removeAllElements();
                this.items = null;
            }
            this.items = items;
            this.centerButton.action = ((MenuItem) items.elementAt(this.selected)).action;
        } else {
            this.items.removeAllElements();
        }
        this.itemCount = this.items.size();
    }

    public final void showWithImage(String str, MenuItem barCommand, Vector items, SpeechBubble avatar, Crop portrait) {
        this.avatar = avatar;
        this.portrait = portrait;
        this.show(str, barCommand, items);
        this.avatar = avatar;
        this.portrait = portrait;
    }

    public final void paint(Graphics g) {
        // Undoes any translation so the panel is drawn in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        UiDraw.drawPanel(g, this.left, this.top, this.width, this.height, 7);
        if (this.hasArrow) {
            arrowIcon.draw(GameCanvas.halfWidth - 10, (this.top + this.height) - 30, Graphics.HCENTER | Graphics.VCENTER, g);
        }
        int y = (this.top + this.height) - 20;
        if (this.itemCount > 0) {
            MenuItem item = (MenuItem) this.items.elementAt(this.selected);
            TextRenderer.drawText(g, item.label, GameCanvas.halfWidth, y, 0x9C440D, Graphics.HCENTER);
            if (this.itemCount > 1) {
                int stringWidth = TextRenderer.font.stringWidth(item.label);
                // The arrows span the label width plus 15 pixels on each side.
                UiDraw.drawArrows(g, (GameCanvas.halfWidth - (stringWidth / 2)) - 15, y, stringWidth + 30, this.blinkPhase);
                this.blinkPhase = 2 - this.blinkPhase;
            }
        } else if (this.centerButton != null) {
            TextRenderer.drawText(g, this.centerButton.label, GameCanvas.halfWidth, y, 0x9C440D, Graphics.HCENTER);
        }
        int textOffset = 0;
        y = this.top + 5;
        // An avatar shifts the text 30 pixels right and a portrait 45; with neither, the text is
        // centred.
        if (this.avatar != null) {
            textOffset = 30;
            this.avatar.drawAt(g, this.left + 2, y + 5);
        } else if (this.portrait != null) {
            textOffset = 45;
            this.portrait.draw(g, this.left + 20, y + 45);
        }
        int lineCount = lines.length;
        for (int i = 0; i < lineCount; i++) {
            if (lines[i].length() > 0) {
                if (this.avatar == null && this.portrait == null) {
                    TextRenderer.drawText(g, lines[i], GameCanvas.halfWidth, y, 0x9C440D, Graphics.HCENTER);
                } else {
                    TextRenderer.drawText(g, lines[i], this.left + textOffset, y, 0x9C440D, Graphics.LEFT);
                }
                y += 15;
            }
        }
    }

    /**
     * Wraps past either end and points the centre button at the newly selected item's action.
     */
    private void moveSelection(int dir) {
        if (this.itemCount > 0) {
            this.selected += dir;
            if (this.selected < 0) {
                this.selected = this.itemCount - 1;
            }
            if (this.selected >= this.itemCount) {
                this.selected = 0;
            }
            MenuItem select = (MenuItem) this.items.elementAt(this.selected);
            this.centerButton.action = select.action;
        }
    }

    @Override
    public final void update() {
        if (GameCanvas.actionPressed[4]) {
            GameCanvas.actionPressed[4] = false;
            this.moveSelection(-1);
        } else if (GameCanvas.actionPressed[6]) {
            GameCanvas.actionPressed[6] = false;
            this.moveSelection(1);
        }
        // A tap on the label area, which is w wide and centred, runs the centre action; a tap
        // elsewhere in the bottom row steps the selection toward that side. Example: with w 60, a
        // tap 40 pixels left of centre gives dx 40 > 30, so the selection steps back.
        if (GameCanvas.pointerUp) {
            int w = 0;
            if (this.items != null && this.items.size() > 0) {
                MenuItem item = (MenuItem) this.items.elementAt(this.selected);
                w = TextRenderer.font.stringWidth(item.label) + 17;
            } else if (this.centerButton != null) {
                w = TextRenderer.font.stringWidth(this.centerButton.label) + 17;
            }
            int y = (this.top + this.height) - 20;
            if (this.centerButton != null && GameCanvas.isPointerInside(GameCanvas.halfWidth - (w / 2), y, w, 20)) {
                this.centerButton.action.execute();
            } else if (GameCanvas.isPointerInside(this.left, y, this.width, 20)) {
                int dx = GameCanvas.halfWidth - GameCanvas.pointerX;
                if (dx > w / 2) {
                    this.moveSelection(-1);
                } else if (dx < (-w) / 2) {
                    this.moveSelection(1);
                }
            }
        }
        super.update();
    }

    public static void clears() {
        arrowIcon = null;
    }
}
