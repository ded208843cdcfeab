/*
 * Builds one scrollable list of the player's things at a time, held by the shared instance. load
 * fills entries for a list number from the player's owned things, the definition tables or the
 * skill slots. The selected index is scrollTop plus cursorRow, where cursorRow stays inside the
 * window of visibleRows[list] rows. handleInput and select move that selection; refresh reloads
 * the same list and keeps the selection in range.
 */
package unnamed;

import java.util.Vector;

public final class Inventory {
    public static Inventory instance;
    /**
     * Indexed by list number, so list must be between 0 and 10.
     */
    private static byte[] visibleRows;
    public int cursorRow;
    public int scrollTop;
    private int list;
    private Vector entries;

    static {
        Static.regClass(9);
        cinitclone();
    }

    public static void cinitclone() {
        // rows shown by list: worn, three candidate lists, four bag tabs, two shop tabs, skills
        visibleRows = new byte[]{3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 2};
        instance = new Inventory();
    }

    private Inventory() {
        entries = new Vector();
    }

    public void load(int list, boolean reset) {
        this.list = list;
        entries.removeAllElements();
        PlayerActor player = GameCanvas.player;
        if (list == 0) {
            // One row per worn slot, using the ids in stats 20, 21 and 24; whatever getOwned
            // returns for an id becomes that row.
            entries.addElement(player.getOwned(player.stats[20]));
            entries.addElement(player.getOwned(player.stats[21]));
            entries.addElement(player.getOwned(player.stats[24]));
        } else if (list <= 3) {
            // A null first row comes before the owned equipment, so getSelected returns null on
            // row 0.
            entries.addElement(null);
            // List 1 shows slot type 0, list 2 shows type 1, and list 3 shows type 4.
            int type = list == 1 ? 0 : list == 2 ? 1 : 4;
            addOwned(1, type, type);
        } else if (list == 4) {
            addOwned(0, 10, 10);
        } else if (list == 5) {
            addOwned(0, 12, 14);
        } else if (list == 6) {
            addOwned(1, 0, 4);
        } else if (list == 7) {
            addOwned(0, 15, 15);
        } else if (list <= 9) {
            short[][] table = list == 8 ? ActorDefs.itemDefs : ActorDefs.equipDefs;
            for (int i = 0; i < table.length; i++) {
                // Only definitions with a price above 0 are stocked, each as a new Equipment of
                // kind list - 8. The letter's itemDefs row has price 0, so list 8 leaves it out.
                if (table[i][2] > 0) entries.addElement(Equipment.create(list - 8, table[i][0]));
            }
        } else {
            for (int i = 0; i < player.skillSlots.length; i++) entries.addElement(player.skillSlots[i]);
        }
        // Without reset, the cursor and scroll are kept, as refresh needs.
        if (reset) {
            cursorRow = 0;
            scrollTop = 0;
        }
        // When the list has shrunk, the selection steps back into range by scrolling up first and
        // then moving the cursor. For example, cursorRow 2, scrollTop 1 and 2 entries go to
        // scrollTop 0 and then cursorRow 1, which is index 1. An empty list ends at index 0.
        while (getSelectedIndex() >= getCount() && getSelectedIndex() > 0) {
            if (scrollTop > 0) scrollTop--; else cursorRow--;
        }
    }

    // owned things of a kind whose sort (for equipment, slot type) lies in sort..lastSort,
    // in table order
    private void addOwned(int kind, int sort, int lastSort) {
        // Walks the table rather than the player's holdings, so rows follow table order; the kind
        // check drops a thing getOwned returns that is of another kind.
        short[][] table = kind == 0 ? ActorDefs.itemDefs : ActorDefs.equipDefs;
        for (int i = 0; i < table.length; i++) {
            Equipment e = GameCanvas.player.getOwned(table[i][0]);
            if (e == null || e.kind != kind) continue;
            if (e.getType() >= sort && e.getType() <= lastSort) entries.addElement(e);
        }
    }

    public void refresh() {
        load(list, false);
    }

    public void release() {
        entries.removeAllElements();
        cursorRow = 0;
        scrollTop = 0;
    }

    // up and down move the cursor, scrolling at the edges; true when the selection moved
    public boolean handleInput() {
        // Up moves the cursor first, scrolls only when the cursor is at row 0, and reports no
        // change at the very top.
        if (InputState.isPressed(1)) {
            if (cursorRow > 0) cursorRow--;
            else if (scrollTop > 0) scrollTop--;
            else return false;
            return true;
        }
        // Down works only while a next entry exists; the cursor moves to the last visible row, and
        // after that the window scrolls.
        if (InputState.isPressed(2) && getSelectedIndex() < getCount() - 1) {
            if (cursorRow < getVisibleRows() - 1) cursorRow++; else scrollTop++;
            return true;
        }
        return false;
    }

    public Equipment getSelected() {
        // Returns null past the end, for example on an empty list.
        return getSelectedIndex() < getCount() ? getItem(getSelectedIndex()) : null;
    }

    public int getSelectedIndex() {
        return cursorRow + scrollTop;
    }

    public int getVisibleRows() {
        return visibleRows[list];
    }

    public int getCount() {
        return entries.size();
    }

    public Equipment getItem(int index) {
        return (Equipment) entries.elementAt(index);
    }

    // moves the cursor to a shown row
    public void select(int row) {
        // A row outside the window or past the end of the list leaves the cursor unchanged.
        if (row < getVisibleRows() && scrollTop + row < getCount()) cursorRow = row;
    }
}
