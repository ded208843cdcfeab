package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class AnimationLoader {
    // loads a sprite pack once: the icon sheet, 16x16 frames
    public static void load(int pack) {
        if (GameAssets.sprites[pack] == null) GameAssets.sprites[pack] = new Sprite(GraphicsUtil.loadImage("icons"), 16, 16);
    }
}
