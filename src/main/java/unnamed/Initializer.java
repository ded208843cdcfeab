/*
 * Lays out screen widgets as rectangles grouped into sections, and draws them. Each rectangle row
 * holds a position, a size, up to four image indices and a text anchor. Image indices point into
 * imageNames; images load on first draw and are drawn clipped to their rectangle, shifted back by
 * originX and originY. Text is wrapped by TextBox.drawWrapped, and only the text whose id equals
 * textCacheId scrolls, one step per draw, going back to the top once its end has shown.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Initializer {
    // sections[section][item]: x, y, w, h, image, selected image, overlay, selected overlay, anchor
    public static short[][][] sections;
    /**
     * Subtracted from every rectangle before drawing, so raising originX moves all items left;
     * drawTextInRect does not use it.
     */
    public static int originX;
    public static int originY;
    // the id of the selected text, which scrolls when taller than its rectangle
    public static int textCacheId;
    /**
     * The scroll offset of the selected text; selectText sets it back to 0.
     */
    private static int textScroll;
    private static String[] imageNames;
    /**
     * Cache matched by index to imageNames; each slot stays null until that image is first drawn.
     */
    private static Image[] images;

    static {
        Static.regClass(11);
        cinitclone();
    }

    public static void cinitclone() {
        originX = 0;
        originY = 0;
        // Starts at -1, so until selectText runs, only text drawn with id -1 counts as selected.
        textCacheId = -1;
        textScroll = 0;
        imageNames = new String[]{"bg", "hl", "cell", "dlg", "look0", "look1"};
        images = new Image[imageNames.length];
        // Callers use sections and items by fixed index. Null entries are empty slots: drawItem
        // skips them, but the other accessors index into them and throw NullPointerException. An
        // image index of -1 draws nothing. For example, {20, 40, 200, 240, 0, -1, -1, -1, 0} draws
        // bg at (20, 40), clipped to 200x240, with no selected look. In the image fields, 1 is hl,
        // 2 is cell and 3 is dlg. Anchor 17 is used on text areas.
        sections = new short[][][]{
            {null, {20, 40, 200, 240, 0, -1, -1, -1, 0}, {28, 216, 30, 54, -1, 1, -1, -1, 0},
                {58, 216, 30, 54, -1, 1, -1, -1, 0}, {88, 216, 30, 54, -1, 1, -1, -1, 0},
                {118, 216, 30, 54, -1, 1, -1, -1, 0}, {148, 216, 30, 54, -1, 1, -1, -1, 0},
                {178, 216, 30, 54, -1, 1, -1, -1, 0}, {28, 216, 180, 54, -1, -1, -1, -1, 0}},
            {{20, 40, 200, 240, 0, -1, -1, -1, 0}, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, {105, 200, 110, 18, -1, -1, -1, -1, 0},
                {105, 140, 110, 18, -1, -1, -1, -1, 0}, {105, 120, 110, 18, -1, -1, -1, -1, 0},
                {105, 100, 110, 18, -1, -1, -1, -1, 0}, {105, 80, 110, 18, -1, -1, -1, -1, 0},
                {105, 180, 110, 18, -1, -1, -1, -1, 0}, {105, 60, 110, 18, -1, -1, -1, -1, 0},
                {105, 160, 110, 18, -1, -1, -1, -1, 0}},
            {{20, 40, 200, 240, 0, -1, -1, -1, 0}, null, null, null, null, null, null, null, null, null,
                null, null, null, {40, 92, 70, 14, -1, -1, -1, -1, 0}, {40, 78, 70, 14, -1, -1, -1, -1, 0},
                {40, 64, 70, 14, -1, -1, -1, -1, 0}, {40, 50, 70, 14, -1, -1, -1, -1, 0}, null,
                {30, 212, 180, 50, -1, -1, -1, -1, 17}, {50, 140, 132, 20, -1, 1, -1, -1, 0},
                {50, 160, 132, 20, -1, 1, -1, -1, 0}, {50, 180, 132, 20, -1, 1, -1, -1, 0},
                {50, 144, 60, 13, -1, -1, -1, -1, 0}, {110, 140, 16, 20, -1, -1, -1, -1, 0},
                {126, 144, 56, 13, -1, -1, -1, -1, 0}, {50, 164, 60, 13, -1, -1, -1, -1, 0},
                {110, 160, 16, 20, -1, -1, -1, -1, 0}, {126, 164, 56, 13, -1, -1, -1, -1, 0},
                {50, 184, 60, 13, -1, -1, -1, -1, 0}, {110, 180, 16, 20, -1, -1, -1, -1, 0},
                {126, 184, 56, 13, -1, -1, -1, -1, 0}, {191, 140, 5, 55, -1, -1, -1, -1, 0}, null,
                {110, 92, 108, 14, -1, -1, -1, -1, 0}, {110, 78, 108, 14, -1, -1, -1, -1, 0},
                {110, 64, 108, 14, -1, -1, -1, -1, 0}, {110, 50, 108, 14, -1, -1, -1, -1, 0}, null,
                {40, 106, 70, 14, -1, -1, -1, -1, 0}, {110, 106, 108, 14, -1, -1, -1, -1, 0}},
            {{20, 40, 200, 240, 0, -1, -1, -1, 0}, {51, 72, 31, 35, 2, -1, -1, -1, 0},
                {89, 72, 30, 35, 2, -1, -1, -1, 0}, {124, 72, 32, 35, 2, -1, -1, -1, 0},
                {160, 72, 28, 35, 2, -1, -1, -1, 0}, {51, 72, 31, 35, -1, 1, -1, -1, 0},
                {89, 72, 30, 35, -1, 1, -1, -1, 0}, {124, 72, 32, 35, -1, 1, -1, -1, 0},
                {160, 72, 28, 35, -1, 1, -1, -1, 0}, null, null, null, null, null, null, null, null, null,
                null, null, null, {30, 212, 180, 50, -1, -1, -1, -1, 17}, null, null, null,
                {49, 116, 131, 19, -1, 1, -1, -1, 0}, {49, 134, 131, 20, -1, 1, -1, -1, 0},
                {49, 154, 131, 19, -1, 1, -1, -1, 0}, {49, 173, 131, 17, -1, 1, -1, -1, 0},
                {50, 116, 16, 19, -1, -1, -1, -1, 0}, {68, 119, 84, 13, -1, -1, -1, -1, 0},
                {152, 119, 28, 13, -1, -1, -1, -1, 0}, {50, 134, 16, 20, -1, -1, -1, -1, 0},
                {68, 137, 84, 13, -1, -1, -1, -1, 0}, {152, 137, 28, 13, -1, -1, -1, -1, 0},
                {50, 154, 16, 19, -1, -1, -1, -1, 0}, {68, 157, 84, 13, -1, -1, -1, -1, 0},
                {152, 157, 28, 13, -1, -1, -1, -1, 0}, {50, 173, 16, 17, -1, -1, -1, -1, 0},
                {68, 176, 84, 13, -1, -1, -1, -1, 0}, {152, 176, 28, 13, -1, -1, -1, -1, 0}, null,
                {190, 121, 5, 72, -1, -1, -1, -1, 0}},
            {{20, 40, 200, 240, 0, -1, -1, -1, 0}, null, null, null, null, null, null, null, null, null,
                null, null, null, {30, 100, 180, 14, -1, -1, -1, -1, 17},
                {102, 70, 36, 22, -1, -1, -1, -1, 0}, {30, 190, 180, 14, -1, -1, -1, -1, 17}, null, null,
                null, {30, 118, 180, 70, -1, -1, -1, -1, 17}},
            {{20, 40, 200, 240, 0, -1, -1, -1, 0}, null, null, null, null, null,
                {30, 200, 180, 60, -1, -1, -1, -1, 17}, null, {54, 147, 131, 18, -1, 1, -1, -1, 0},
                {55, 167, 130, 18, -1, 1, -1, -1, 0}, null, {40, 150, 175, 13, -1, -1, -1, -1, 0},
                {40, 170, 175, 13, -1, -1, -1, -1, 0}},
            {{20, 40, 200, 240, 0, -1, -1, -1, 0}, null, null, null, null, null, null, null, null, null,
                null, null, {30, 168, 180, 62, -1, -1, -1, -1, 17}, null,
                {48, 82, 131, 20, -1, 1, -1, -1, 0}, {48, 102, 131, 20, -1, 1, -1, -1, 0},
                {48, 122, 131, 20, -1, 1, -1, -1, 0}, {48, 142, 131, 20, -1, 1, -1, -1, 0},
                {48, 86, 135, 13, -1, -1, -1, -1, 0}, {48, 106, 135, 13, -1, -1, -1, -1, 0},
                {48, 126, 135, 13, -1, -1, -1, -1, 0}, {48, 146, 135, 13, -1, -1, -1, -1, 0}},
            null,
            null,
            {{95, 115, 52, 50, 3, -1, -1, -1, 0}, {102, 122, 38, 36, 2, -1, -1, -1, 0},
                {102, 122, 38, 19, -1, 1, -1, -1, 0}, {102, 140, 38, 18, -1, 1, -1, -1, 0}},
            null,
            {{20, 40, 200, 240, 0, -1, -1, -1, 0}, {45, 73, 38, 17, 2, -1, -1, -1, 0},
                {83, 73, 39, 17, 2, -1, -1, -1, 0}, null, null, null, null, null, null, null,
                {45, 73, 38, 17, -1, 1, -1, -1, 0}, {83, 73, 39, 17, -1, 1, -1, -1, 0}, null, null,
                {125, 73, 90, 17, 2, -1, -1, -1, 0}, null, {28, 203, 184, 59, 2, -1, -1, -1, 0}, null, null,
                {30, 205, 180, 55, -1, -1, -1, -1, 17}, null, null, null,
                {50, 96, 130, 20, -1, 1, -1, -1, 0}, {50, 116, 130, 20, -1, 1, -1, -1, 0},
                {50, 136, 130, 20, -1, 1, -1, -1, 0}, {50, 156, 130, 20, -1, 1, -1, -1, 0},
                {50, 176, 130, 20, -1, 1, -1, -1, 0}, {125, 75, 90, 14, -1, -1, -1, -1, 17},
                {191, 112, 5, 76, -1, -1, -1, -1, 0}, {52, 96, 16, 20, -1, -1, -1, -1, 0},
                {68, 100, 76, 13, -1, -1, -1, -1, 0}, {52, 116, 16, 20, -1, -1, -1, -1, 0},
                {68, 120, 76, 13, -1, -1, -1, -1, 0}, {52, 136, 16, 20, -1, -1, -1, -1, 0},
                {68, 140, 76, 13, -1, -1, -1, -1, 0}, {52, 156, 16, 20, -1, -1, -1, -1, 0},
                {68, 160, 76, 13, -1, -1, -1, -1, 0}, {52, 176, 16, 20, -1, -1, -1, -1, 0},
                {68, 180, 76, 13, -1, -1, -1, -1, 0}, {144, 100, 40, 13, -1, -1, -1, -1, 0},
                {144, 120, 40, 13, -1, -1, -1, -1, 0}, {144, 140, 40, 13, -1, -1, -1, -1, 0},
                {144, 160, 40, 13, -1, -1, -1, -1, 0}, {144, 180, 40, 13, -1, -1, -1, -1, 0}},
            {{55, 115, 130, 95, 3, -1, -1, -1, 0}, null, {67, 191, 27, 13, 2, -1, -1, -1, 0},
                {148, 191, 27, 13, 2, -1, -1, -1, 0}, {106, 156, 27, 14, -1, -1, -1, -1, 17},
                {60, 120, 120, 14, -1, -1, -1, -1, 17}, {60, 174, 120, 14, -1, -1, -1, -1, 17},
                {60, 138, 120, 14, -1, -1, -1, -1, 17}},
            null,
            {{40, 60, 60, 80, 4, -1, -1, -1, 0}},
            {{40, 60, 60, 80, 5, -1, -1, -1, 0}}};
    }

    /**
     * Returns the live row itself, so changes made through it affect every later draw.
     */
    public static short[] getItemRect(int section, int item) {
        return sections[section][item];
    }

    public static int getAnchor(int section, int item) {
        return sections[section][item][8];
    }

    /**
     * Changes made by setImage and setOverlay last until cinitclone rebuilds the table.
     */
    public static void setImage(int section, int item, short image) {
        sections[section][item][4] = image;
    }

    public static void setOverlay(int section, int item, short overlay) {
        sections[section][item][6] = overlay;
    }

    public static short getSelectedImage(int section, int item) {
        return sections[section][item][5];
    }

    public static short getSelectedOverlay(int section, int item) {
        return sections[section][item][7];
    }

    /**
     * Draws the normal look: the base image at index 4, then the overlay at index 6 on top of it.
     */
    public static void drawItem(Graphics g, int section, int item) {
        short[] r = sections[section][item];
        if (r == null) return;
        drawImage(g, r, r[4], 0, 0);
        drawImage(g, r, r[6], 0, 0);
    }

    // the selected image and overlay, moved by offset (null: none)
    public static void drawItemOffset(Graphics g, int section, int item, short[] offset) {
        // The item must be non-null here; the selected image at index 5 and the selected overlay
        // at index 7 are drawn shifted by the offset.
        short[] r = sections[section][item];
        int dx = offset == null ? 0 : offset[0];
        int dy = offset == null ? 0 : offset[1];
        drawImage(g, r, r[5], dx, dy);
        drawImage(g, r, r[7], dx, dy);
    }

    private static void drawImage(Graphics g, short[] r, int image, int dx, int dy) {
        if (image < 0) return;
        // If the resource cannot load, the slot stays null and the load is tried again on the next
        // draw.
        if (images[image] == null) images[image] = GraphicsUtil.loadImage(imageNames[image]);
        // For example, item {28, 216, 30, 54, ...} with origin 0 and no offset is drawn at x 28, y
        // 216.
        int x = r[0] - originX + dx;
        int y = r[1] - originY + dy;
        // Anchor 20 is TOP|LEFT. The clip limits the image to its rectangle and is then reset to
        // the full screen, so later draws are not cut.
        g.setClip(x, y, r[2], r[3]);
        g.drawImage(images[image], x, y, 20);
        g.setClip(0, 0, 240, 320);
    }

    /**
     * Draws text inside an item's rectangle, shifted by the origin; anchor and textId are passed
     * on to drawWrapped.
     */
    public static void drawText(Graphics g, String text, int section, int item, int anchor, int color, int outline, int textId) {
        short[] r = sections[section][item];
        drawWrapped(g, text, r[0] - originX, r[1] - originY, r[2], r[3], anchor, color, textId);
    }

    /**
     * The Rect is used as given, without the origin shift, and with anchor 0.
     */
    public static void drawTextInRect(Graphics g, String text, Rect rect, int color, int outline, int textId) {
        drawWrapped(g, text, rect.x, rect.y, rect.width, rect.height, 0, color, textId);
    }

    private static void drawWrapped(Graphics g, String text, int x, int y, int width, int height, int anchor, int color, int textId) {
        boolean selected = textId == textCacheId;
        // The selected text is drawn with offset -textScroll, any other text with 0; the returned
        // value is taken as the full text height.
        int textHeight = TextBox.drawWrapped(g, text, selected ? -textScroll : 0, x, y, width, height, anchor, color, -1);
        // The scroll grows by one per draw and goes back to 0 once it reaches textHeight - height;
        // with height 50 and textHeight 80, textScroll cycles through 0 to 30.
        if (selected && textHeight > height) textScroll = textScroll >= textHeight - height ? 0 : textScroll + 1;
        g.setClip(0, 0, 240, 320);
    }

    // a new selection starts its scroll at the top
    public static void selectText(int textId) {
        // Selecting the same id again keeps its scroll position, so calling this every frame does
        // not restart the scroll.
        if (textId == textCacheId) return;
        textCacheId = textId;
        textScroll = 0;
    }
}
