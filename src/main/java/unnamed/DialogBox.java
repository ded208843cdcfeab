/*
 * Opens dialogs by switching screens; types other than 2 do nothing.
 */
package unnamed;

public final class DialogBox {
    // 2: the purchase dialog
    public static void open(byte type, boolean modal) {
        if (type == 2) GameCanvas.changeScreen(6);
    }
}
