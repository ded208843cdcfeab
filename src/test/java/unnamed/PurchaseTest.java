/*
 * Runs the paid-activation dialog against a local HTTP server that answers every request with one
 * fixed body, hRet=0 or hRet=1, and checks the dialog text, the ACTIVE record store and the screen
 * reached afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class PurchaseTest extends GameTest {
    /**
     * Counts the requests the server has answered; it is static, so the count runs on across
     * tests.
     */
    static int requests;

    /** A billing server on the port that active.bin names, answering every request with body. */
    static HttpServer billing(final String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 18077), 0);
        server.createContext("/", exchange -> {
            requests++;
            exchange.sendResponseHeaders(200, body.length());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body.getBytes("UTF-8"));
            }
        });
        server.start();
        return server;
    }

    /** Opens the dialog from the shop's offer, confirms twice and waits for the answer. */
    static void openAndConfirm() throws Exception {
        newGame(4);
        synchronized (GameCanvas.class) {
            // Opened under the canvas lock so the game's own thread cannot run a frame mid-change.
            DialogBox.open((byte) 2, false);
        }
        assertEquals(6, GameCanvas.screenId);
        assertEquals(GameCanvas.dialogLinesAlt[0], ActivationDialog.dialogText);
        confirm();
    }

    static void confirm() throws Exception {
        paint();
        press(6);
        assertEquals(ActivationDialog.purchaseMessage, ActivationDialog.dialogText);
        paint();
        // The first key 6 swaps the offer for the purchase message; the second sends the request,
        // whose answer arrives on another thread, so the loop polls up to 200 times at 25 ms for
        // either result flag.
        press(6);
        for (int i = 0; i < 200 && !ActivationDialog.retryAvailable && !ActivationDialog.activationSucceeded; i++) Thread.sleep(25);
        paint();
    }

    @Test
    public void unpaidOrUnreachableShowsTheFailureThenLeaves() throws Exception {
        HttpServer server = billing("hRet=1");
        openAndConfirm();
        server.stop(0);
        // One request answered hRet=1 shows the failure text; key 6 returns to the offer for
        // another try, and key 7 leaves for screen 2.
        assertEquals(1, requests);
        assertEquals(ActivationDialog.failureMessage, ActivationDialog.dialogText);
        assertFalse(ActivationDialog.activated);
        press(6);
        assertEquals(ActivationDialog.purchaseText, ActivationDialog.dialogText);
        confirm();
        assertEquals(ActivationDialog.failureMessage, ActivationDialog.dialogText);
        press(7);
        assertEquals(2, GameCanvas.screenId);
    }

    @Test
    public void paidIsStoredAndReadBackThenGoesToTheGame() throws Exception {
        HttpServer server = billing("hRet=0");
        openAndConfirm();
        server.stop(0);
        assertEquals(ActivationDialog.successMessage, ActivationDialog.dialogText);
        // An hRet=0 answer is saved as a boolean in record 1 of ACTIVE; a new ActivationDialog
        // reads it back and sets activated again.
        RecordStore store = RecordStore.openRecordStore("ACTIVE", false);
        assertTrue(new DataInputStream(new ByteArrayInputStream(store.getRecord(1))).readBoolean());
        store.closeRecordStore();
        ActivationDialog.activated = false;
        new ActivationDialog();
        assertTrue(ActivationDialog.activated);
        press(7);
        assertEquals(4, GameCanvas.screenId);
    }

    @Test
    public void productTextScrollsWithUpAndDown() {
        newGame(4);
        press(6, 48, 5);
        // With gold at 0 the shop's buy opens the product text on screen 6; keys 56 and 50, the
        // down and up codes, move it by 10 and back.
        GameCanvas.player.stats[14] = 0;
        press(5, 5);
        assertEquals(6, GameCanvas.screenId);
        paint();
        assertTrue(ActivationDialog.scrollRange > 0);
        press(56);
        assertEquals(-10, ActivationDialog.scrollOffset);
        press(50);
        assertEquals(0, ActivationDialog.scrollOffset);
        assertTrue(ActivationDialog.inMenu);
    }
}
