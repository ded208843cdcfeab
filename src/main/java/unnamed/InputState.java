package unnamed;

public final class InputState {
    // bits pressed since the last frame, and bits of the keys down now
    public static int pressed;
    public static int held;

    static {
        Static.regClass(3);
        cinitclone();
    }

    public static void cinitclone() {
        clear();
    }

    public static boolean isPressed(int mask) {
        return (pressed & mask) != 0;
    }

    public static boolean isHeld(int mask) {
        return (held & mask) != 0;
    }

    public static boolean anyKeyPressed() {
        return pressed != 0;
    }

    public static void clear() {
        pressed = 0;
        held = 0;
    }

    public static void clearInput() {
        clear();
    }
}
