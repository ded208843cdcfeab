/*
 * Starts the game on the first start: it builds the single canvas, the player and the activation
 * dialog, shows the canvas and starts its frame thread. Later starts only bring the same canvas
 * back.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ActivationDialog;
import unnamed.GameCanvas;
import unnamed.PlayerActor;

public class CMIDlet extends MIDlet {
    public static GameCanvas canvas;

    protected void startApp() {
        // canvas is static and stays set, so a resumed start skips building and never starts a
        // second frame thread.
        if (canvas == null) {
            canvas = new GameCanvas();
            GameCanvas.player = new PlayerActor();
            new ActivationDialog();
            GameCanvas.dialogLinesAlt = new String[]{ActivationDialog.purchaseText};
            Display.getDisplay(this).setCurrent(canvas);
            new Thread(canvas).start();
        } else {
            Display.getDisplay(this).setCurrent(canvas);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
