/*
 * Plays each menu job of a fresh game by key presses and checks the player's stats and stacks
 * afterwards; roll pins random outcomes, and count reads stack sizes through PlayerActor.getOwned.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

public class MenuJobsTest extends GameTest {
    static int count(int id) {
        Equipment e = GameCanvas.player.getOwned(id);
        return e == null ? 0 : e.getCount();
    }

    /**
     * Replaces the game's random source: nextInt always returns value, or n - 1, the top of its
     * range, when value is negative.
     */
    static void roll(final int value) {
        GraphicsUtil.rnd = new Random() {
            public int nextInt(int n) {
                return value < 0 ? n - 1 : value;
            }
        };
    }

    @Test
    public void statusPageOpensAndBackLeaves() {
        openTab(0);
        assertEquals(1, MenuScreen.screenId);
        paint();
        press(7);
        assertEquals(0, MenuScreen.screenId);
        press(7);
        assertEquals(4, GameCanvas.screenId);
    }

    @Test
    public void equipPreviewsRefusesAHigherLevelThenEquips() {
        openTab(1);
        int[] stats = GameCanvas.player.stats;
        assertEquals(2, MenuScreen.screenId);
        press(5);
        assertEquals(3, MenuScreen.inventory.getCount());
        press(2, 2);
        assertEquals(40, MenuScreen.statBonus[2]);
        // Level 5 is too low for the selected weapon, so confirming only shows a message and slot
        // 20 keeps weapon 1; at level 10, equip swaps the two weapons' stats, giving attack 100.
        press(5);
        assertTrue(MenuScreen.showMessage);
        assertEquals(1, stats[20]);
        press(1);
        assertFalse(MenuScreen.showMessage);
        stats[19] = 10;
        press(5);
        assertEquals(2, stats[20]);
        assertEquals(100, stats[4]);
    }

    @Test
    public void bagUsesAPotionAndSellsAtHalfPriceAndGemsAtATenth() {
        openTab(2);
        int[] stats = GameCanvas.player.stats;
        // The first potion lifts HP to 280 and leaves four of five; the second is cut off by the
        // max HP cap at 300.
        press(5, 5);
        assertEquals(280, stats[0]);
        assertEquals(4, count(0x2001));
        press(5, 5);
        assertEquals(300, stats[0]);
        // Selling two potions adds 50 to the starting 800 gold, half the 50 each that the shop
        // charges; both 0x1001 gems then add 25 more.
        press(5, 2, 5, 4, 5);
        assertEquals(850, stats[14]);
        assertEquals(1, count(0x2001));
        press(4, 5, 4, 5);
        assertEquals(875, stats[14]);
        assertEquals(0, count(0x1001));
        press(4, 4, 5);
        assertEquals(3, MenuScreen.nextScreen);
        assertEquals(1, count(0x3001));
    }

    @Test
    public void gemUpgradeSucceedsRunsShortFailsAndStopsAtTheCap() {
        // With rolls pinned to 0 the weapon upgrade succeeds, using one gem whose id is the weapon
        // id ORed with 0x1000, as countGems looks it up; the next try finds too few.
        roll(0);
        openTab(3);
        int[] stats = GameCanvas.player.stats;
        Equipment weapon = GameCanvas.player.getOwned(1);
        press(5);
        assertTrue(MenuScreen.upgradeDone);
        assertEquals(46, weapon.values[4]);
        assertEquals(66, stats[4]);
        assertEquals(1, count(0x1001));
        press(1, 5);
        assertTrue(MenuScreen.diamondShort);
        assertEquals(1, weapon.attrs[4]);
        press(7, 4);
        // The top roll makes the armour upgrade fail and the armour slot ends up empty; then
        // getEquippedItems returns null, so the upgrade page gets no list.
        roll(-1);
        press(5);
        assertTrue(MenuScreen.upgradeFailed);
        assertEquals(1, count(0x1003));
        press(7);
        assertEquals(-1, stats[21]);
        assertEquals(10, stats[5]);
        assertEquals(250, stats[1]);
        assertEquals(0, MenuScreen.screenId);
        press(5);
        assertNull(MenuScreen.equipList);
        press(7);
        assertEquals(0, MenuScreen.screenId);

        openTab(3);
        press(3, 5);
        assertTrue(MenuScreen.upgradeFull);
        assertEquals(1, count(0x1004));
    }

    @Test
    public void skillsSpendPointsSwapStagesAndStopAtTheEnd() {
        openTab(4);
        PlayerActor player = GameCanvas.player;
        // Confirms on row 0 spend its three points: first a level, then a move to skill id 2
        // starting at level 1; with none left, confirm changes nothing.
        press(5);
        assertEquals(2, player.skillSlots[0].attrs[4]);
        assertEquals(2, player.stats[38]);
        press(5);
        assertEquals(2, player.skillSlots[0].getId());
        press(5, 5);
        assertEquals(0, player.stats[38]);
        assertEquals(1, player.skillSlots[0].attrs[4]);
        press(5, 7);
        assertEquals(1, player.skillSlots[0].attrs[4]);
        assertEquals(5, MenuScreen.screenId);
        press(2, 5, 5);
        assertEquals(4, player.skillSlots[1].getId());
        // With 10 points, row 1's skill id 4 stops at level 4, where getNextLevel is -1, and the
        // remaining six points are kept.
        player.stats[39] = 10;
        press(5, 5, 5, 5);
        assertEquals(4, player.skillSlots[1].attrs[4]);
        assertEquals(-1, player.skillSlots[1].getNextLevel());
        press(5);
        assertEquals(4, player.skillSlots[1].attrs[4]);
        assertEquals(6, player.stats[39]);
    }

    @Test
    public void questPageListsOpenQuestsWithTheirStatus() {
        // Only quests 1 and 2 are neither untaken nor handed in, so two entries show, each title
        // followed by its status label.
        openTab(5);
        assertEquals(6, MenuScreen.screenId);
        assertEquals(2, MenuScreen.menuEntries.length);
        assertEquals("Diệt sói(Chưa hoàn thành)", MenuScreen.menuEntries[0][0]);
        assertEquals("Đưa thư(Chưa đề giao)", MenuScreen.menuEntries[1][0]);
        assertEquals(QuestData.quests[2].description, MenuScreen.menuEntries[1][1]);
        press(2, 2);
        assertEquals(1, MenuScreen.selectedIndex);
    }

    @Test
    public void shopTakesGoldOnceAndOffersThePurchaseWhenShort() {
        newGame(4);
        // Key 48 opens the shop: two potions cost 100, taken once; a buy that gold cannot cover
        // sets buyNoMoney, and confirming opens the purchase dialog, canvas screen 6.
        press(6, 48);
        assertEquals(11, MenuScreen.screenId);
        press(5, 4, 5);
        assertEquals(700, GameCanvas.player.stats[14]);
        assertEquals(7, count(0x2001));
        press(5, 4, 2, 5, 5);
        assertTrue(MenuScreen.buyNoMoney);
        assertEquals(1, count(2));
        press(5);
        assertEquals(6, GameCanvas.screenId);
    }

    @Test
    public void shopBackReturnsToTheGame() {
        newGame(4);
        press(6, 48, 7);
        assertEquals(4, GameCanvas.screenId);
        assertEquals(0, MenuScreen.screenId);
    }

    @Test
    public void listsScrollAtTheEdges() {
        newGame(4);
        Inventory list = Inventory.instance;
        // Six rows: down moves the cursor, then scrolls at the window's last row; handleInput
        // returns false once nothing moves, and going up the cursor reaches row 0 before the list
        // scrolls back.
        list.load(8, true);
        assertEquals(6, list.getCount());
        InputState.pressed = 2;
        for (int i = 0; i < 5; i++) list.handleInput();
        assertEquals(4, list.cursorRow);
        assertEquals(1, list.scrollTop);
        assertFalse(list.handleInput());
        InputState.pressed = 1;
        for (int i = 0; i < 4; i++) list.handleInput();
        assertEquals(0, list.cursorRow);
        assertTrue(list.handleInput());
        assertEquals(0, list.scrollTop);
        assertFalse(list.handleInput());
        InputState.clear();
    }
}
