/*
 * Scrolling text log shown in a panel. addText wraps each message to the screen width minus
 * padding and appends the lines, and layout sizes the scroll bar and jumps to the newest lines.
 * scroll eases the view one line at a time toward a target. The scroll position, target, velocity
 * and acceleration are static, so all panels share one view state; reset zeroes it, reruns layout
 * and aligns the target with the result.
 */
package game;

import java.util.Vector;

import selrivo.main.GameCanvas;

// Text panel
public final class TextPanel {
    public String title;
    public String subtitle;
    public MenuItem primaryButton;
    public MenuItem secondaryButton;
    Vector lines;
    public String input;
    public int scrollOffset;
    public boolean visible;
    public int bottomY;
    public int lineHeight;
    public int maxScroll;
    private static int scrollTarget;
    public static int scrollPosition;
    private static int scrollVelocity;
    private static int scrollAcceleration;

    static {
        Static.regClass(18);
        cinitclone();
    }

    // Constructor
    public TextPanel(String title, String subtitle, int scrollOffset, MenuItem primaryButton, MenuItem secondaryButton, boolean visible) {
        this.lines = new Vector();
        this.input = "";
        this.lineHeight = 20;
        this.maxScroll = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.scrollOffset = scrollOffset;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.visible = visible;
        this.bottomY = GameCanvas.screenHeight - (InviteManager.paddingY << 1) - 80;
        reset();
    }

    public final void addText(String text, String name, int role) {
        String[] wrapped = TextRenderer.wrap(String.valueOf((char) (role + 3100)) + name + " : \u0c80" + text, GameCanvas.screenWidth - ((InviteManager.paddingX << 1) + 30));
        for (int index = 0; index < wrapped.length; index++) {
            this.lines.addElement(wrapped[index]);
        }
        // Layout runs again only when this is the panel at InviteManager's current index.
        if (InviteManager.getInstance().getPanel(InviteManager.getInstance().currentIndex) == this) {
            layout();
        }
    }

    public final void layout() {
        int size = this.lines.size();
        ScrollBar.getInstance().setRange(this.bottomY, size * this.lineHeight, scrollPosition);
        // Negative when all lines fit, which stops scroll from moving forward.
        this.maxScroll = size * this.lineHeight - this.bottomY;
        if (size * this.lineHeight > this.bottomY) {
            // The bottom edge is aligned to whole lines: 12 lines of 20 pixels in a 110 pixel view
            // give 240 - 100 = 140.
            scrollPosition = size * this.lineHeight - this.bottomY / this.lineHeight * this.lineHeight;
        }
    }

    public final void scroll(int direction) {
        if (direction == -1 && scrollTarget >= this.lineHeight) {
            scrollTarget -= this.lineHeight;
        }
        if (direction == 1 && this.maxScroll > 0 && scrollTarget < this.maxScroll) {
            scrollTarget += this.lineHeight;
        }
        if (scrollPosition != scrollTarget) {
            // Easing in fixed point: the acceleration is four times the gap, the velocity keeps a
            // fraction in its low 4 bits, and the position moves by velocity / 16. From rest, a 20
            // pixel gap moves the view 5 pixels.
            scrollAcceleration = scrollTarget - scrollPosition << 2;
            scrollVelocity += scrollAcceleration;
            scrollPosition += scrollVelocity >> 4;
            scrollVelocity &= 15;
            ScrollBar.getInstance().setOffset(scrollPosition, scrollPosition + 1);
        }
    }

    public final void reset() {
        scrollPosition = 0;
        scrollTarget = 0;
        layout();
        scrollTarget = scrollPosition;
    }

    public static void cinitclone() {}

    public static void clears() {
        scrollTarget = 0;
        scrollPosition = 0;
        scrollVelocity = 0;
        scrollAcceleration = 0;
    }
}
