/*
 * Paints every menu page and each dialog it opens onto an offscreen 240 by 320 image, and checks
 * that a tap selects a row on the first touch and acts on the second.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuPaintTest extends GameTest {
    /** Keys for a page, painting after each one, so every dialog on the way is painted. */
    static void paintThrough(int tab, int... keys) {
        openTab(tab);
        paint();
        for (int i = 0; i < keys.length; i++) {
            press(keys[i]);
            paint();
        }
    }

    @Test
    public void everyPagePaintsWithItsDialogsUp() {
        paintThrough(0);
        paintThrough(1, 5, 2, 2, 5, 5);
        paintThrough(2, 5, 2, 5, 7, 4, 5, 4, 4, 5);
        MenuJobsTest.roll(0);
        paintThrough(3, 5, 5, 5, 7, 4);
        MenuJobsTest.roll(-1);
        press(5);
        paint();
        paintThrough(3, 3, 5);
        paintThrough(4, 5, 5, 5, 5, 5, 7, 2, 5);
        // Row 1 needs more points to raise its skill to the cap, so the dialog shown at the cap
        // gets painted too.
        GameCanvas.player.stats[39] = 9;
        press(5, 5, 5, 5, 5);
        paint();
        paintThrough(5, 2, 2);
        // From the status page, back and key 48 reach the shop; buying until gold runs short ends
        // on the purchase dialog, canvas screen 6.
        paintThrough(0, 7, 48, 5, 5, 5, 4, 2, 5, 5, 5);
        assertEquals(6, GameCanvas.screenId);
        paint();
    }

    @Test
    public void aTapSelectsThenActs() {
        newGame(4);
        press(6);
        tap(100, 240);
        assertEquals(2, MenuScreen.tabIndex);
        tap(100, 240);
        assertEquals(3, MenuScreen.screenId);
        tap(100, 140);
        assertEquals(1, MenuScreen.inventory.cursorRow);
        assertEquals(3, MenuScreen.nextScreen);
        tap(100, 140);
        assertEquals(9, MenuScreen.nextScreen);
        tap(120, 150);
        tap(120, 150);
        assertEquals(12, MenuScreen.nextScreen);
        tap(145, 165);
        // The tapped sale adds 60 to the starting 800 gold and returns the bag to nextScreen 3.
        tap(80, 198);
        assertEquals(860, GameCanvas.player.stats[14]);
        assertEquals(3, MenuScreen.nextScreen);
        tap(210, 100);
        assertEquals(3, MenuScreen.screenId);
        tap(190, 250);
        assertEquals(0, MenuScreen.screenId);
        tap(235, 315);
        assertEquals(4, GameCanvas.screenId);
        assertTrue(GameCanvas.running);
    }
}
