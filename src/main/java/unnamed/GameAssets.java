/*
 * Holds the shared sprite packs and a chosen sprite index and pack. cinitclone resets them to one
 * empty slot and zeros, which drops any loaded sprite.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class GameAssets {
    // sprite packs; pack 0 is the icon sheet
    public static Sprite[] sprites;
    public static short spriteIndex;
    public static short spritePack;

    static {
        Static.regClass(10);
        cinitclone();
    }

    public static void cinitclone() {
        sprites = new Sprite[1];
        spriteIndex = 0;
        spritePack = 0;
    }
}
