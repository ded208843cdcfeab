/*
 * Checks the state the MIDlet starts in: running on canvas screen 2, the first alternate dialog
 * line being purchaseText itself, and a level 5 player; then it paints once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTest {
    @Test
    public void midletComesUpOnTheMainMenu() {
        assertTrue(GameCanvas.running);
        assertEquals(2, GameCanvas.screenId);
        assertSame(ActivationDialog.purchaseText, GameCanvas.dialogLinesAlt[0]);
        assertEquals(5, GameCanvas.player.stats[19]);
        paint();
    }
}
