/*
 * Draws the garden hub as a four-row picture menu stacked from the bottom up. Row -1 is the love
 * garden, and rows 0 to 2 are sprite rows that each have their own looping animation. drawContent
 * advances every animation counter once per paint, handleInput moves selectedIndex by keys or
 * taps, and updateScrollTarget turns the selection into a scroll target inside the range the
 * constructor sets up. The constructor also starts a one-second timer that runs PlayTimeTask, and
 * clears() cancels it. GardenMenuAction and ExitPromptAction are bound to the left and right
 * commands and carry out the chosen row or the exit prompt.
 */
package game;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;

public final class GardenMenu extends BaseScreen {

    /**
     * Created lazily by getInstance and set back to null by cinitclone() and clears().
     */
    private static GardenMenu instance;
    /**
     * Indexed by row for rows 0 to 2; index 3 holds the label shown for row -1.
     */
    private static String[] labels;
    /**
     * Screen y of the bottom row, row 2; the rows above are drawn at fixed steps up from it.
     */
    private int baseY;
    /**
     * Paint counter; each animation step is taken only when it is a multiple of 3, 4, 5 or 10.
     */
    private int frameCount = 0;
    /**
     * Frame 0 or 1 of the slot sprites, toggled every fourth paint.
     */
    private int swayPhase = 0;
    /**
     * Current animation frame for each sprite row 0 to 2; for row 0 it is an index into
     * bobOffsets.
     */
    private int[] plantFrames;
    /**
     * Vertical offsets for the bobbing stalk on row 0, walked one entry every third paint and
     * wrapped at the array length.
     */
    private int[] bobOffsets = new int[]{1, 2, 3, 4, 5, 4, 3, 2, 1, 0, -1, -2, -1, 0, 1, 2, 3, 2, 1, 0, -1, 0};
    /**
     * Sparkles around row 0; both are created together, so they are either both null or both set.
     */
    private SlotPosition sparkleA;
    private SlotPosition sparkleB;
    /**
     * Extra y given to the selected row; it accumulates dirX steps and goes back to 0 whenever the
     * selection changes by key or reopen.
     */
    private int selectOffset;
    private int bounceIndex;
    /**
     * While true, GardenMenuAction redirects or blocks rows 0 and 2.
     */
    public static boolean attacked;
    /**
     * Scroll range in pixels; it is 0 when five sprite heights fit on the screen.
     */
    private int spacing = 0;
    /**
     * Holds the timer started by the constructor; clears() cancels it.
     */
    private static Timer timer;

    static {
        Static.regClass(33);
        cinitclone();
    }

    /**
     * Resets the static state; labels has to be rebuilt here because clears() sets it to null.
     */
    public static void cinitclone() {
        instance = null;
        labels = new String[]{"Địa Đàng", "Ấp Trứng", "Cảnh Vệ", "Tình Yêu"};
        attacked = false;
    }

    public static GardenMenu getInstance() {
        if (instance == null) {
            instance = new GardenMenu();
        }
        return instance;
    }

    @Override
    public final void update() {
        super.update();
        // The scroll range is pinned to spacing after super.update(), and the scroll target then
        // follows the current selection.
        maxScrollY = spacing;
        this.updateScrollTarget();
    }

    public GardenMenu() {
        super((byte) -1);
        // baseY starts as the top of a bottom-aligned sprite; it stays that way only when the menu
        // scrolls, and otherwise it is recomputed below.
        baseY = GameCanvas.screenHeight - Resources.instance.gardenSprite.height;
        // Example: sprite height 80 on a 320 screen gives 400, which exceeds 320, so spacing
        // becomes (400 - 240) / 3 = 53.
        spacing = Resources.instance.gardenSprite.height * 5;
        if (spacing <= GameCanvas.screenHeight) {
            spacing = 0;
        } else {
            spacing = (spacing - baseY) / 3;
        }
        maxScrollY = spacing;
        // Without scrolling the block is centred vertically, row 2 one sprite height above its
        // bottom. Example: height 50 on a 320 screen gives 320 - (70 >> 1) - 50 = 235.
        if (maxScrollY == 0) {
            baseY = GameCanvas.screenHeight - ((GameCanvas.screenHeight - Resources.instance.gardenSprite.height * 5) >> 1) - Resources.instance.gardenSprite.height;
        }
        swayPhase = 0;
        this.selectedIndex = 0;
        this.frameCount = 0;
        // One animation frame counter for each sprite row 0 to 2.
        this.plantFrames = new int[3];
        this.leftCommand = new MenuItem("Chọn", new GardenMenuAction(this));
        this.rightCommand = new MenuItem("Thoát Game", new ExitPromptAction(this));
        // Runs PlayTimeTask at once and then every 1000 ms, counting play time while the menu
        // exists.
        timer = new Timer();
        timer.schedule(new PlayTimeTask(this), 0, 1000);
    }

    /**
     * Draws the first decoration image; it is used for the small ornaments around rows 0, 1 and 2.
     */
    private static void drawSprite(Graphics g, int x, int y) {
        // x and y give the image centre.
        g.drawImage(Resources.instance.decorImages[0], x, y, Graphics.HCENTER | Graphics.VCENTER);
    }

    @Override
    protected final void drawOverlay(Graphics g) {
    }

    @Override
    public final void drawContent(Graphics g) {
        // rowY starts at the bottom row and moves up by sprite height minus 10 per row, the same
        // band height that handleInput uses for taps.
        int rowY = baseY;
        int labelWidth = Resources.instance.labelImage.getWidth();
        int labelOffset = labelWidth / 2 + (Resources.instance.gardenSprite.width >> 1);
        int x = 0;
        int y = 0;
        // Centres a block made of label, sprite and 50 pixels of margin. Example: screen 240,
        // label 60 and sprite 40 give a 150-wide block and baseX (240 - 150) >> 1 = 45, because
        // the shift binds after the subtraction.
        int baseX = labelWidth + Resources.instance.gardenSprite.width + 50;
        if (GameCanvas.screenWidth > baseX) {
            baseX = GameCanvas.screenWidth - baseX >> 1;
        } else {
            baseX = 0;
        }
        int row = 2;
        // Rows are walked from 2 at the bottom to -1 at the top, and rowY moves up one step each
        // pass.
        while (row >= -1) {
            int rowX = baseX;
            // Each row gets its own x offset so the picture zig-zags; rows -1 and 1 share one
            // offset, and row 0 also draws three ornaments.
            switch (row) {
                case -1:
                case 1:
                    rowX += 10 + Resources.instance.gardenSprite.width / 2 + labelWidth + 5;
                    break;
                case 0:
                    rowX += labelWidth / 2 + Resources.instance.gardenSprite.width / 2;
                    drawSprite(g, rowX - 7, rowY + 30);
                    drawSprite(g, rowX - 30, rowY + 25);
                    drawSprite(g, rowX + 30, rowY + 17);
                    break;
                default:
                    rowX += 10 + Resources.instance.gardenSprite.width / 2 + labelWidth * 3 / 2 + 5;
                    break;
            }
            // Row -1 uses its own image; rows 0 to 2 use frames 0 to 2 of the garden sprite.
            if (row == -1) {
                g.drawImage(Resources.instance.loveGardenImage, rowX, rowY + (row == selectedIndex ? selectOffset : 0), Graphics.HCENTER | Graphics.VCENTER);
            } else {
                Resources.instance.gardenSprite.drawFrame(row, rowX, rowY + (row == selectedIndex ? selectOffset : 0), 0, g);
            }
            // Draws the animated overlay for each row and leaves x and y at that row's slot sprite
            // position, which is used just below.
            switch (row) {
                case 0: {
                    int bobY = (rowY - (Resources.instance.gardenSprite.height / 2)) - 13 + bobOffsets[plantFrames[row]];
                    // The stalk advances one bobOffsets entry every third paint.
                    if (frameCount % 3 == 0) {
                        plantFrames[row] = (plantFrames[row] + 1) % bobOffsets.length;
                    }
                    g.drawImage(Resources.instance.stalkImage, rowX + 2, bobY + (row == selectedIndex ? selectOffset : 0), Graphics.HCENTER | Graphics.VCENTER);
                    x = rowX - 5;
                    y = rowY - 6;
                    break;
                }
                case 1:
                    drawSprite(g, rowX + 13, rowY + 17);
                    // The egg alternates between two frames every fifth paint.
                    Resources.instance.eggSprite.drawFrame(plantFrames[row], rowX + 5, (rowY - (Resources.instance.gardenSprite.height / 2)) + 10 + (row == selectedIndex ? selectOffset : 0), 0, g);
                    x = rowX + 12;
                    y = rowY + 3;
                    if (frameCount % 5 == 0) {
                        plantFrames[row] = (plantFrames[row] + 1) % 2;
                    }
                    break;
                case 2:
                    drawSprite(g, rowX - 14, rowY + 28);
                    drawSprite(g, rowX + 20, rowY + 33);
                    Resources.instance.guardSprite.drawFrame(plantFrames[row], rowX + 24, rowY - 12 + (row == selectedIndex ? selectOffset : 0), 0, g);
                    x = rowX + 1;
                    y = rowY + 10;
                    // The guard cycles through three frames every third paint.
                    if (frameCount % 3 == 0) {
                        plantFrames[row] = (plantFrames[row] + 1) % 3;
                    }
                    break;
                default:
                    break;
            }
            // Row -1 has no slot sprite, and x and y are not set for it.
            if (row >= 0) {
                Resources.instance.slotSprites[row].drawFrame(swayPhase, x, y + (row == selectedIndex ? selectOffset : 0), 0, g);
            }
            int labelX;
            // The label sits to the right of row 0 and to the left of the other rows.
            if (row == 0) {
                labelX = rowX + labelOffset;
            } else {
                labelX = rowX - labelOffset;
            }
            if (row == selectedIndex) {
                g.drawImage(Resources.instance.labelImage, labelX, rowY, Graphics.HCENTER | Graphics.VCENTER);
                // row -1 is labelled with the last entry
                if (row < 0) {
                    row = 3;
                }
                TextRenderer.drawLabel(g, labels[row], labelX + 5, rowY + 8, 0x9C440D, 0xFDE8C5, Graphics.HCENTER | Graphics.VCENTER);
                // Restoring -1 is required here. If row stayed 3, row-- would restart the walk at
                // row 2 and the loop would never end.
                if (row == 3) {
                    row = -1;
                }
            }
            if (row == 0) {
                if (frameCount % 3 == 0) {
                    // For row 0, labelX is rowX + labelOffset, so sparkleX equals rowX and the
                    // sparkles stay centred on the row 0 sprite.
                    int sparkleX = labelX - labelOffset;
                    int spriteWidth = Resources.instance.gardenSprite.width;
                    int spriteHeight = Resources.instance.gardenSprite.height;
                    // frameCount is 0 on the first paint and row 0 is visited on every paint, so
                    // the sparkles already exist by the end of the first paint.
                    if (sparkleA == null) {
                        sparkleA = newSparkle(sparkleX, rowY, spriteWidth, spriteHeight);
                        sparkleB = newSparkle(sparkleX, rowY, spriteWidth, spriteHeight);
                    }
                    // Half the sprite size bounds the sparkle box around sparkleX and rowY.
                    x = spriteWidth >> 1;
                    y = spriteHeight >> 1;
                    moveSparkle(sparkleA, x, y, sparkleX, rowY);
                    moveSparkle(sparkleB, x, y, sparkleX, rowY);
                }
                if (sparkleA != null) {
                    // Transform 0 or 2 is picked by the sparkle's horizontal direction.
                    Resources.instance.sparkleSpriteA.drawFrame(sparkleA.frame, sparkleA.x, sparkleA.y, sparkleA.velX > 0 ? 0 : 2, g);
                    Resources.instance.sparkleSpriteB.drawFrame(sparkleB.frame, sparkleB.x, sparkleB.y, sparkleB.velX > 0 ? 0 : 2, g);
                }
            }
            // The next row up overlaps this one by 10 pixels.
            rowY -= Resources.instance.gardenSprite.height - 10;
            row--;
        }
        // sparkleA and sparkleB were created during the row 0 pass of the first paint, so they are
        // set by the time this runs.
        if (frameCount % 4 == 0) {
            swayPhase = (swayPhase + 1) % 2;
            sparkleA.frame = (sparkleA.frame + 1) % 2;
            sparkleB.frame = (sparkleB.frame + 1) % 2;
        }
        // Every tenth paint the selected row moves by the next dirX step, and bounceIndex wraps at
        // the end of dirX.
        if (frameCount % 10 == 0) {
            selectOffset += dirX[bounceIndex];
            bounceIndex++;
            if (bounceIndex >= dirX.length) {
                bounceIndex = 0;
            }
        }
        frameCount++;
    }

    /**
     * Moves a sparkle one step and bounces it inside the box baseX ± w2, baseY ± h2, reversing the
     * velocity and clamping to the edge. Example: baseX 100, w2 20, x 120 and velX 1 give 121, so
     * velX becomes -1 and x goes back to 120.
     */
    private static void moveSparkle(SlotPosition s, int w2, int h2, int baseX, int baseY) {
        s.x += s.velX;
        if (s.x > baseX + w2) {
            s.velX = -s.velX;
            s.x = baseX + w2;
        }
        if (s.x < baseX - w2) {
            s.velX = -s.velX;
            s.x = baseX - w2;
        }
        s.y += s.velY;
        if (s.y > baseY + h2) {
            s.velY = -s.velY;
            s.y = baseY + h2;
        }
        if (s.y < baseY - h2) {
            s.velY = -s.velY;
            s.y = baseY - h2;
        }
    }

    /**
     * Places a sparkle at the base point offset by RandomUtil.random of w2 and h2. Each velocity
     * has magnitude 1, and its sign comes from RandomUtil.random(10).
     */
    private static SlotPosition newSparkle(int baseX, int baseY, int w2, int h2) {
        SlotPosition s = new SlotPosition(baseX + RandomUtil.random(w2), baseY + RandomUtil.random(h2));
        s.velX = RandomUtil.random(10) < 0 ? -1 : 1;
        s.velY = RandomUtil.random(10) < 0 ? -1 : 1;
        return s;
    }

    @Override
    public final void handleInput() {
        // The tap bands mirror drawContent. Each band is the sprite height minus 10, row 2's band
        // is centred on baseY shifted by scrollY, and each row above sits one band higher.
        if (GameCanvas.pointerUp) {
            int bandHeight = Resources.instance.gardenSprite.height - 10;
            // Rows are tested from -1 to 2, and the first band hit wins.
            for (byte index = -1; index < 3; index++) {
                int y = (baseY - (bandHeight / 2)) + scrollY;
                switch (index) {
                    case -1:
                        y -= bandHeight * 3;
                        break;
                    case 0:
                        y -= bandHeight << 1;
                        break;
                    case 1:
                        y -= bandHeight;
                        break;
                    default:
                        break;
                }
                if (GameCanvas.isPointerInside(0, y, GameCanvas.screenWidth, bandHeight)) {
                    // A tap on the row that is already selected runs the left command; any hit
                    // then selects that row and retargets the scroll.
                    if (index == this.selectedIndex) {
                        this.leftCommand.action.execute();
                    }
                    this.selectedIndex = index;
                    updateScrollTarget();
                    break;
                }
            }
        }
        // Flags 2 and 4 step the selection back and flags 8 and 6 step it forward; both flags of a
        // pair are cleared so one press moves only once.
        if (GameCanvas.actionPressed[2] || GameCanvas.actionPressed[4]) {
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = labels.length - 1;
            }
            if (selectedIndex == labels.length - 1) {
                selectedIndex = -1;
            }
            updateScrollTarget();
            // Restarting the bounce keeps the new selection from inheriting the old row's offset.
            bounceIndex = 0;
            selectOffset = 0;
            GameCanvas.actionPressed[2] = false;
            GameCanvas.actionPressed[4] = false;
        } else if (GameCanvas.actionPressed[8] || GameCanvas.actionPressed[6]) {
            selectedIndex++;
            if (selectedIndex >= labels.length) {
                selectedIndex = 0;
            }
            // Index 3 is not a row, so it becomes -1, the love garden; moving forward therefore
            // cycles 0, 1, 2, -1, 0.
            if (selectedIndex == labels.length - 1) {
                selectedIndex = -1;
            }
            updateScrollTarget();
            bounceIndex = 0;
            selectOffset = 0;
            GameCanvas.actionPressed[8] = false;
            GameCanvas.actionPressed[6] = false;
        }
        // Base handling runs after the local keys have been consumed.
        super.handleInput();
    }

    /**
     * Scroll target per row, from the full range for row -1 down to 0 for row 2. Example with
     * maxScrollY 93: 93, 62, 31, 0. The target is left unchanged when there is no scroll range.
     */
    private void updateScrollTarget() {
        if (maxScrollY > 0) {
            switch (selectedIndex) {
                case -1:
                    this.scrollTargetY = maxScrollY;
                    return;
                case 0:
                    this.scrollTargetY = (maxScrollY << 1) / 3;
                    return;
                case 1:
                    this.scrollTargetY = maxScrollY / 3;
                    return;
                default:
                    this.scrollTargetY = 0;
                    return;
            }
        }
    }

    /**
     * Shows the menu again after leaving a garden: the selection goes back to row 0, the scroll
     * follows it and the menu becomes the current scene.
     */
    public final void reopen() {
        this.selectedIndex = 0;
        this.selectOffset = 0;
        this.bounceIndex = 0;
        updateScrollTarget();
        show();
    }

    /**
     * Drops the singleton and the labels, and stops the play-time timer that the next menu starts
     * again. cinitclone() must run again before labels are painted.
     */
    public static void clears() {
        instance = null;
        labels = null;
        attacked = false;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
