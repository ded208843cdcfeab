package unnamed;

import java.util.Hashtable;

public final class PlayerActor {
    // 0 HP, 1 max HP, 2 MP, 3 max MP, 4 attack, 5 defence, 6 critical %, 11 experience for the
    // next level, 14 gold, 19 level, 20/21/24 worn weapon/armour/jewellery (negative: none),
    // 35 experience, 37 look, 38 and 39 skill points for skill rows 0 and 1
    public int[] stats;
    // one stack for each owned id, keyed by String.valueOf(id)
    public Hashtable itemsById;
    public Equipment[] skillSlots;

    // the new game's player
    public PlayerActor() {
        stats = new int[40];
        int[] start = {180, 250, 40, 80, 20, 10, 5};
        System.arraycopy(start, 0, stats, 0, start.length);
        stats[11] = 1200;
        stats[14] = 800;
        stats[19] = 5;
        stats[20] = stats[21] = stats[24] = -1;
        stats[35] = 300;
        stats[38] = 3;
        stats[39] = 2;
        itemsById = new Hashtable();
        // kind, id, count
        short[][] owned = {{1, 1, 1}, {1, 2, 1}, {1, 3, 1}, {1, 4, 1}, {0, 0x2001, 5}, {0, 0x2002, 3},
            {0, 0x1001, 2}, {0, 0x1003, 3}, {0, 0x1004, 1}, {0, 0x3001, 1}};
        for (int i = 0; i < owned.length; i++) {
            for (int n = 0; n < owned[i][2]; n++) addItem(Equipment.create(owned[i][0], owned[i][1]));
        }
        equip(getOwned(1));
        equip(getOwned(3));
        equip(getOwned(4));
        skillSlots = new Equipment[]{Equipment.create(2, 1), Equipment.create(2, 3)};
    }

    public Equipment getOwned(int id) {
        return (Equipment) itemsById.get(String.valueOf(id));
    }

    private static int slotOf(Equipment e) {
        return e.getType() == 0 ? 20 : e.getType() == 1 ? 21 : 24;
    }

    private void addStats(short[] values) {
        for (int i = 0; i < values.length; i++) stats[i] += values[i];
    }

    public boolean equip(Equipment e) {
        if (stats[19] < e.attrs[6]) return false;
        int slot = slotOf(e);
        Equipment worn = getOwned(stats[slot]);
        if (worn != null) addStats(worn.getRemovalStats());
        addStats(e.getStats());
        stats[slot] = e.getId();
        return true;
    }

    // the worn weapon, armour and jewellery, or null unless all three are worn
    public Equipment[] getEquippedItems() {
        Equipment[] worn = {getOwned(stats[20]), getOwned(stats[21]), getOwned(stats[24])};
        for (int i = 0; i < worn.length; i++) {
            if (worn[i] == null) return null;
        }
        return worn;
    }

    public void addItem(Equipment e) {
        Equipment stack = getOwned(e.getId());
        if (stack == null) {
            stack = Equipment.create(e.kind, e.getId());
            stack.count = 0;
            itemsById.put(String.valueOf(e.getId()), stack);
        }
        stack.count++;
    }

    public void addEquipment(Equipment e) {
        addItem(e);
    }

    public void consumeItem(int id, int n) {
        Equipment stack = getOwned(id);
        if (stack == null) return;
        stack.count -= n;
        if (stack.count <= 0) itemsById.remove(String.valueOf(id));
    }

    public void removeItems(Equipment e, int n) {
        consumeItem(e.getId(), n);
    }

    public void removeEquipment(Equipment e, int n) {
        consumeItem(e.getId(), n);
    }

    public int countGems(Equipment e) {
        Equipment gems = getOwned(0x1000 | e.getId());
        return gems == null ? 0 : gems.count;
    }

    public void addGold(int gold) {
        stats[14] += gold;
    }

    // drinks a potion, capped at max HP and MP, and takes one
    public void useItem(Equipment e) {
        stats[0] = Math.min(stats[1], stats[0] + e.values[0]);
        stats[2] = Math.min(stats[3], stats[2] + e.values[2]);
        consumeItem(e.getId(), 1);
    }
}
