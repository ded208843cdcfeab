/*
 * Adapts separate coordinates to ActivationDialog.drawWrappedText by packing x, y, width and
 * height into one array, and returns that method's result.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextBox {
    public static int drawWrapped(Graphics g, String text, int yOffset, int x, int y, int width, int height, int anchor, int color, int outline) {
        return ActivationDialog.drawWrappedText(g, text, yOffset, new int[]{x, y, width, height}, anchor, color);
    }
}
