/*
 * Drives the main canvas with key codes and taps on the 240 by 320 headless screen, checking
 * GameCanvas.screenId after each frame and which InputState bit each key code sets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.CMIDlet;

import org.junit.Test;

public class GameCanvasTest extends GameTest {
    @Test
    public void musicRowFlipsSoundAndStartLeadsToTheGame() {
        newGame(2);
        boolean sound = OptionsStore.soundEnabled;
        // Key 2 then 5 flips the sound flag; after a paint, key 6 flips it back, so the test holds
        // for either starting value.
        press(2, 5);
        assertEquals(!sound, OptionsStore.soundEnabled);
        paint();
        press(6);
        assertEquals(sound, OptionsStore.soundEnabled);
        // Key 50 then 5 leaves screen 2 for screen 4; key 6 opens the menu on its page 0, and two
        // presses of 7 step back to 2.
        press(50, 5);
        assertEquals(4, GameCanvas.screenId);
        press(6);
        assertEquals(5, GameCanvas.screenId);
        assertEquals(0, MenuScreen.screenId);
        press(7, 7);
        assertEquals(2, GameCanvas.screenId);
    }

    @Test
    public void touchHitsTheSoftKeyCornersAndMenuRows() {
        newGame(2);
        // The first tap on the row at 150 only selects it, so the screen stays 2; a second tap on
        // the same row acts.
        tap(120, 180);
        tap(120, 150);
        assertEquals(2, GameCanvas.screenId);
        tap(120, 150);
        assertEquals(4, GameCanvas.screenId);
        // The bottom corners act as soft keys: the left one goes from 4 to 5, and the right one
        // steps back one screen per tap.
        tap(5, 315);
        assertEquals(5, GameCanvas.screenId);
        tap(235, 315);
        assertEquals(4, GameCanvas.screenId);
        tap(235, 315);
        assertEquals(2, GameCanvas.screenId);
    }

    @Test
    public void keyCodesSetTheirBitsForOneFrame() {
        newGame(2);
        // Each row holds two codes, both sent negated, and the bit each must set; lastKey is left
        // holding the positive code.
        int[][] codes = {{1, 50, 1}, {2, 56, 2}, {3, 52, 4}, {4, 54, 8}, {48, 48, 16}, {5, 53, 4096}, {7, 7, 8192}, {6, 6, 16384}};
        synchronized (GameCanvas.class) {
            for (int i = 0; i < codes.length; i++) {
                for (int j = 0; j < 2; j++) {
                    InputState.clear();
                    CMIDlet.canvas.pressKey(-codes[i][j]);
                    assertEquals(codes[i][2], InputState.pressed);
                    assertEquals(codes[i][j], GameCanvas.lastKey);
                }
            }
            InputState.clear();
            // Code 51 is in no row and sets no bit.
            CMIDlet.canvas.pressKey(51);
            assertFalse(InputState.anyKeyPressed());
            // After one frame no key counts as pressed, yet 4096 stays held until keyReleased;
            // pressKey, unlike keyPressed, sets no held bit.
            CMIDlet.canvas.keyPressed(-5);
            assertTrue(InputState.isPressed(20480));
            GameCanvas.frame();
            assertFalse(InputState.anyKeyPressed());
            assertTrue(InputState.isHeld(4096));
            CMIDlet.canvas.keyReleased(-5);
            assertFalse(InputState.isHeld(4096));
            CMIDlet.canvas.pressKey(5);
            assertFalse(InputState.isHeld(4096));
            InputState.clear();
        }
    }
}
