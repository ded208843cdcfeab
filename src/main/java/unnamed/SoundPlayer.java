/*
 * Keeps at most one tone player, which prepareSound creates and starts only while
 * OptionsStore.soundEnabled is on and stopAll closes.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer {
    private static Player player;

    static {
        Static.regClass(4);
        cinitclone();
    }

    public static void cinitclone() {
        player = null;
    }

    /**
     * Returns at once when sound is off or a player exists, so repeated calls start just one; a
     * failure leaves player null, so the next call tries again.
     */
    public static void prepareSound() {
        if (!OptionsStore.soundEnabled || player != null) return;
        try {
            player = Manager.createPlayer(Manager.TONE_DEVICE_LOCATOR);
            player.realize();
            player.prefetch();
            player.start();
        } catch (Throwable e) {
            // no sound on this machine: stay quiet
            player = null;
        }
    }

    public static void stopAll() {
        if (player == null) return;
        player.close();
        player = null;
    }
}
