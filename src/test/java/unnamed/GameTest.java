package unnamed;

import game.CMIDlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;

/** Starts the MIDlet in MicroEmulator's headless device and drives frames from the test thread. */
public abstract class GameTest {
    @BeforeClass
    public static void startGame() throws Exception {
        if (CMIDlet.canvas == null) {
            org.microemu.app.Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "240", "320", "game.CMIDlet"});
        }
        for (int i = 0; i < 100 && !GameCanvas.running; i++) Thread.sleep(50);
    }

    /** A new game's player, on the given canvas screen. */
    static void newGame(int screen) {
        synchronized (GameCanvas.class) {
            GameCanvas.cinitclone();
            GameCanvas.running = true;
            GameCanvas.player = new PlayerActor();
            MenuScreen.cinitclone();
            InputState.clear();
            GameCanvas.changeScreen(screen);
        }
    }

    /** A key as the touch code sends it, then one frame, with the game's own thread held off. */
    static void press(int... keys) {
        for (int i = 0; i < keys.length; i++) {
            synchronized (GameCanvas.class) {
                CMIDlet.canvas.pressKey(keys[i]);
                GameCanvas.frame();
            }
        }
    }

    /** The menu's tab page, then tab k opened. */
    static void openTab(int k) {
        newGame(4);
        press(6);
        for (int i = 0; i < k; i++) press(4);
        press(5);
    }

    static void tap(int x, int y) {
        synchronized (GameCanvas.class) {
            CMIDlet.canvas.pointerPressed(x, y);
            GameCanvas.frame();
        }
    }

    static void paint() {
        Graphics g = Image.createImage(240, 320).getGraphics();
        synchronized (GameCanvas.class) {
            CMIDlet.canvas.paint(g);
        }
    }
}
