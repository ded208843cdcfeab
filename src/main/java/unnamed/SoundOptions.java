/*
 * Holds the two sound-toggle menu labels; cinitclone sets them at class load and clears sets them
 * to null.
 */
package unnamed;

public final class SoundOptions {
    public static String[] labels;

    static {
        Static.regClass(23);
        cinitclone();
    }

    public static void cinitclone() {
        labels = new String[]{"Âm nhạc Mở", "Âm nha\u0323c T\u0103\u0301t"};
    }

    public static void clears() {
        labels = null;
    }

}
