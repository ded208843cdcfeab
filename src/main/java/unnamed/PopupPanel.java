/*
 * Bundles a sprite with the screen point it is drawn at and the frame to show; setFrame changes
 * only the frame, leaving sprite and position.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class PopupPanel {
    public Sprite sprite;
    // the centre of the frame on screen
    public int posX;
    public int posY;
    public int frame;

    public PopupPanel(Sprite sprite, int posX, int posY, int frame) {
        this.sprite = sprite;
        this.posX = posX;
        this.posY = posY;
        this.frame = frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }
}
