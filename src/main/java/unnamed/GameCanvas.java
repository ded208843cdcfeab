/*
 * Runs the game's screens on a full-screen 240x320 canvas. A background thread calls frame about
 * every 50 ms to update the current screen from input, then repaints it. Key and touch events
 * become bits in InputState.pressed and held, which frame reads and then clears; while screen 6 is
 * up, they go straight to ActivationDialog instead. changeScreen switches between screen 2 (a
 * two-row menu), 4 (the game view), 5 (MenuScreen) and 6 (ActivationDialog). frame, paint,
 * pressKey and pointerPressed all lock GameCanvas.class, so a press cannot land midway through an
 * update or a paint.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameCanvas extends Canvas implements Runnable {
    public static int lastKey;
    /**
     * Set by showNotify and cleared by hideNotify; frame and paint do nothing while it is false.
     */
    public static boolean running;
    public static String[] dialogLinesAlt;
    public static PlayerActor player;
    public static int screenId;
    /**
     * The screen that was current before the last changeScreen call.
     */
    public static int prevScreenId;
    public static Image arrowImage;
    public static Image arrowImageMirror;
    public static Image arrowImageUp;
    public static Image arrowImageDown;
    public static Image pointIconTop;
    public static Image pointIconBottom;
    public static Image digitImage;
    // touch boxes {left, top, right, bottom, value}: [0] and [1] the main menu's rows, [2] none,
    // [3] the right soft-key corner, [4] the left one
    public static short[][] hitBoxes;
    /**
     * The highlighted row of screen 2, either 0 or 1.
     */
    private static int menuIndex;

    static {
        Static.regClass(6);
        cinitclone();
    }

    public static void cinitclone() {
        lastKey = 0;
        running = false;
        screenId = 2;
        prevScreenId = 2;
        menuIndex = 0;
        hitBoxes = new short[][]{{60, 140, 180, 164, 0}, {60, 170, 180, 194, 1}, {0, 0, -1, -1, 0}, {190, 290, 240, 320, 7}, {0, 290, 50, 320, 6}};
    }

    public GameCanvas() {
        setFullScreenMode(true);
        // one arrow, pointing right, turned the four ways the menu draws it
        arrowImage = GraphicsUtil.loadImage("arrow");
        // Each transform below takes the whole source image, so the rotated copies come out with
        // width and height swapped.
        int w = arrowImage.getWidth();
        int h = arrowImage.getHeight();
        arrowImageMirror = Image.createImage(arrowImage, 0, 0, w, h, Sprite.TRANS_MIRROR);
        arrowImageUp = Image.createImage(arrowImage, 0, 0, w, h, Sprite.TRANS_ROT270);
        arrowImageDown = Image.createImage(arrowImage, 0, 0, w, h, Sprite.TRANS_ROT90);
    }

    /**
     * Records the old screen first, then runs the entry step for two screens: screen 5 starts
     * MenuScreen on its screen 0, and screen 6 resets the activation dialog before opening its
     * purchase dialog. Any other id only switches.
     */
    public static void changeScreen(int id) {
        prevScreenId = screenId;
        screenId = id;
        if (id == 5) {
            MenuScreen.setScreen(0);
        } else if (id == 6) {
            ActivationDialog.resetDialog();
            ActivationDialog.openPurchaseDialog();
        }
    }

    /**
     * While the canvas is shown, serviceRepaints waits for the paint to finish, so each frame is
     * drawn before the next update. The 50 ms sleep runs even while hidden, giving at most about
     * 20 frames a second; an interrupt only ends a sleep early.
     */
    public void run() {
        while (true) {
            if (running) {
                frame();
                repaint();
                serviceRepaints();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    // one frame: update the current screen, then drop this frame's new presses
    public static synchronized void frame() {
        // running can drop between the check in run and taking this lock, so it is checked again
        // here.
        if (!running) return;
        switch (screenId) {
            case 2:
                // Mask 3 combines bits 1 and 2, the up and down bits from keyBit, so either key
                // flips between the two rows.
                if (InputState.isPressed(3)) menuIndex = 1 - menuIndex;
                // 20480 is 4096 plus 16384: the select key (5 or NUM5) or key 6, which a tap on
                // the left corner also sends, confirms the row.
                if (InputState.isPressed(20480)) {
                    if (menuIndex == 0) {
                        changeScreen(4);
                    } else {
                        OptionsStore.soundEnabled = !OptionsStore.soundEnabled;
                        // The sound follows the new setting at once: playback is prepared when
                        // switched on and stopped when switched off.
                        if (OptionsStore.soundEnabled) SoundPlayer.prepareSound(); else SoundPlayer.stopAll();
                    }
                }
                break;
            case 4:
                // Key 6 (bit 16384) opens screen 5, and key 7 (bit 8192, the right corner) returns
                // to screen 2; paintGame labels these corners Menu and Quay lại.
                if (InputState.isPressed(16384)) changeScreen(5);
                else if (InputState.isPressed(8192)) changeScreen(2);
                break;
            case 5:
                // Screen 5's update belongs to MenuScreen; screen 6 has no per-frame step here,
                // since its keys bypass InputState.
                MenuScreen.refreshCurrent();
        }
        // Clearing after the update makes each press count in one frame only; presses that arrive
        // between frames wait for the next update.
        InputState.pressed = 0;
    }

    protected void paint(Graphics g) {
        synchronized (GameCanvas.class) {
            if (!running) return;
            g.setFont(FontMetrics.font);
            switch (screenId) {
                case 2:
                    fillScreen(g, 0);
                    for (int i = 0; i < 2; i++) {
                        short[] b = hitBoxes[i];
                        // Only the selected row gets a filled box; the box's right and bottom
                        // edges become a width and height here.
                        if (i == menuIndex) GraphicsUtil.fillBox(g, b[0], b[1], b[2] - b[0], b[3] - b[1], 8409088);
                        String label = i == 0 ? "Bắt đầu" : SoundOptions.labels[OptionsStore.soundEnabled ? 0 : 1];
                        // Anchor 17 is HCENTER|TOP, so each label is centred at x 120, 4 px below
                        // its box top; row 1 shows the sound label for the current setting.
                        GraphicsUtil.drawOutlinedText(g, label, 120, b[1] + 4, 17, 16777215, 0);
                    }
                    // Anchor 36 is LEFT|BOTTOM, placing the label in the bottom-left corner that
                    // hitBoxes[4] covers.
                    GraphicsUtil.drawOutlinedText(g, "Xác nhận", 2, 315, 36, 15073327, 16777215);
                    break;
                case 4:
                    paintGame(g);
                    break;
                case 5:
                    MenuScreen.paintScreen(g);
                    break;
                case 6:
                    ActivationDialog.paintDialog(g);
            }
        }
    }

    public static void paintGame(Graphics g) {
        paintWorld(g);
        g.setFont(FontMetrics.font);
        GraphicsUtil.drawOutlinedText(g, "Menu", 2, 315, 36, 15073327, 16777215);
        // Anchor 40 is RIGHT|BOTTOM, placing this label at the right edge, above hitBoxes[3].
        GraphicsUtil.drawOutlinedText(g, "Quay lại", 238, 315, 40, 15073327, 16777215);
    }

    // the map art and scene are not part of this code: the world is one plain colour
    public static void paintWorld(Graphics g) {
        fillScreen(g, 3040302);
    }

    public static void fillScreen(Graphics g, int color) {
        // The clip is reset first, so a clip left by an earlier draw cannot cut the fill short.
        g.setClip(0, 0, 240, 320);
        g.setColor(color);
        g.fillRect(0, 0, 240, 320);
    }

    /**
     * Draws the popup's current frame centred on posX, posY by shifting the sprite by half its
     * size.
     */
    public static void paintPopup(Graphics g, PopupPanel popup) {
        Sprite sprite = popup.sprite;
        g.setClip(0, 0, 240, 320);
        sprite.setFrame(popup.frame);
        sprite.setPosition(popup.posX - sprite.getWidth() / 2, popup.posY - sprite.getHeight() / 2);
        sprite.paint(g);
    }

    public static boolean hitTest(int x, int y, short[] box) {
        // Both edges count as inside, so a box whose right is below its left, such as hitBoxes[2]
        // {0, 0, -1, -1}, is never hit.
        return box[0] <= x && x <= box[2] && box[1] <= y && y <= box[3];
    }

    /**
     * Maps touch codes 1 to 7 and number keys to a single InputState bit, where 1 is up and 2 is
     * down in lists. Any other code gives 0 and sets nothing.
     */
    private static int keyBit(int key) {
        switch (key) {
            case 1: case KEY_NUM2: return 1;
            case 2: case KEY_NUM8: return 2;
            case 3: case KEY_NUM4: return 4;
            case 4: case KEY_NUM6: return 8;
            case KEY_NUM0: return 16;
            case 5: case KEY_NUM5: return 4096;
            case 7: return 8192;
            case 6: return 16384;
        }
        return 0;
    }

    // every key lands here; touch code calls it with the positive codes 1 to 7
    public final void pressKey(int keyCode) {
        synchronized (GameCanvas.class) {
            // Negative codes fold onto positive ones: -6 and 6 both become 6 and set bit 16384.
            int key = Math.abs(keyCode);
            lastKey = key;
            // While the activation dialog is up, keys skip InputState, so frame never sees them.
            if (screenId == 6) {
                ActivationDialog.handleKey(key);
                return;
            }
            InputState.pressed |= keyBit(key);
        }
    }

    protected void keyPressed(int keyCode) {
        pressKey(keyCode);
        // held is set only outside the dialog, but keyReleased clears the bit on any screen, so a
        // key held across a screen switch still ends up released.
        if (screenId != 6) InputState.held |= keyBit(Math.abs(keyCode));
    }

    protected void keyReleased(int keyCode) {
        InputState.held &= ~keyBit(Math.abs(keyCode));
    }

    protected void pointerPressed(int x, int y) {
        synchronized (GameCanvas.class) {
            // Screens 5 and 6 take every touch. Elsewhere the soft-key corners are tested first,
            // and then the menu rows on screen 2.
            if (screenId == 5) {
                MenuScreen.onPointerPressed(x, y);
            } else if (screenId == 6) {
                ActivationDialog.handleTouch(x, y);
            } else if (hitTest(x, y, hitBoxes[3])) {
                pressKey(7);
            } else if (hitTest(x, y, hitBoxes[4])) {
                pressKey(6);
            } else if (screenId == 2) {
                for (int i = 0; i < 2; i++) {
                    if (!hitTest(x, y, hitBoxes[i])) continue;
                    // The first tap on a row selects it; a tap on the row already selected acts as
                    // the select key 5 (bit 4096).
                    if (menuIndex == i) pressKey(5); else menuIndex = i;
                }
            }
        }
    }

    protected void showNotify() {
        // Frames and painting resume only while the canvas is shown; the thread keeps sleeping in
        // between.
        running = true;
    }

    protected void hideNotify() {
        running = false;
    }
}
