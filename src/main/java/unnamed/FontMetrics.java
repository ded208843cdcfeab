/*
 * Holds the small plain system font used for drawing text, and its line height; cinitclone sets
 * both when the class loads.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class FontMetrics {
    public static Font font;
    public static int height;

    static {
        Static.regClass(1);
        cinitclone();
    }

    public static void cinitclone() {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        height = font.getHeight();
    }
}
