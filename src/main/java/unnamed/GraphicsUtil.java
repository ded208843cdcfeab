/*
 * Drawing helpers shared by the screens: images loaded from /bin/<name>.png, solid or
 * alpha-blended rectangle fills, text with a one-pixel outline, and a fixed dialog panel with
 * wrapped text and up to two button labels. Also holds the shared Random that random uses.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GraphicsUtil {
    public static Random rnd;
    private static int[] dialogRect;

    static {
        Static.regClass(5);
        cinitclone();
    }

    public static void cinitclone() {
        rnd = new Random();
        // the panel whose buttons sit where MenuScreen.hitAreas[19] expects them
        dialogRect = new int[]{24, 110, 192, 156};
    }

    public static int random(int min, int max) {
        // Both ends are included, so random(3, 5) calls nextInt(3) and returns 3, 4 or 5. max must
        // not be below min, because nextInt rejects a bound of 0 or less.
        return min + rnd.nextInt(max - min + 1);
    }

    public static Image loadImage(String name) {
        try {
            // Any failure, such as a missing resource, returns null, so callers get null in place
            // of an image.
            return Image.createImage("/bin/" + name + ".png");
        } catch (Exception e) {
            return null;
        }
    }

    // a colour with an alpha byte is blended, one without is filled solid
    public static void fillBox(Graphics g, int x, int y, int width, int height, int color) {
        // Colours below 2^24 have an empty top byte and are filled solid; any colour with a set
        // top byte goes through fillTranslucentRect.
        if ((color >>> 24) == 0) {
            g.setColor(color);
            g.fillRect(x, y, width, height);
        } else {
            fillTranslucentRect(g, x, y, width, height, color);
        }
    }

    public static void fillTranslucentRect(Graphics g, int x, int y, int width, int height, int argb) {
        // drawRGB with processAlpha true blends each line; one row array is reused for every line,
        // so only one row of pixels is held at a time.
        int[] row = new int[width];
        for (int i = 0; i < width; i++) row[i] = argb;
        for (int j = 0; j < height; j++) g.drawRGB(row, 0, width, x, y + j, width, 1, true);
    }

    public static void drawOutlinedText(Graphics g, String text, int x, int y, int anchor, int color, int outlineColor) {
        // Draws four copies offset by one pixel left, right, up and down in the outline colour,
        // then the text on top in the main colour.
        g.setColor(outlineColor);
        g.drawString(text, x - 1, y, anchor);
        g.drawString(text, x + 1, y, anchor);
        g.drawString(text, x, y - 1, anchor);
        g.drawString(text, x, y + 1, anchor);
        g.setColor(color);
        g.drawString(text, x, y, anchor);
    }

    public static void drawDialog(Graphics g, String text, String left, String right, int color, int style) {
        int[] r = dialogRect;
        g.setClip(0, 0, 240, 320);
        ActivationDialog.drawBox(g, r, -2060901335, 16756480);
        g.setFont(FontMetrics.font);
        // The text rectangle is inset 10 px from the panel's left and top and is 20 px narrower;
        // with the panel {24, 110, 192, 156} that gives x 34, y 120, width 172, height 120.
        ActivationDialog.drawWrappedText(g, text, 0, new int[]{r[0] + 10, r[1] + 10, r[2] - 20, 120}, 17, color);
        // The clip is reset in case the wrapped text left a narrower one, so the button labels are
        // not cut off.
        g.setClip(0, 0, 240, 320);
        // A null label is skipped; the labels sit at bottom-left x 34 and bottom-right x 208, on a
        // baseline at y 261.
        if (left != null) drawOutlinedText(g, left, 34, 261, 36, color, 0);
        if (right != null) drawOutlinedText(g, right, 208, 261, 40, color, 0);
    }
}
