/*
 * Holds the sound on/off flag, registered with Static and reset to off by cinitclone.
 */
package unnamed;

public final class OptionsStore {
    public static boolean soundEnabled;

    static {
        Static.regClass(2);
        cinitclone();
    }

    public static void cinitclone() {
        soundEnabled = false;
    }
}
