package unnamed;

public final class Equipment {
    // indexed like the player's stats 0..6
    public short[] values;
    // id, sort (equipment: slot type), price, icon, level, level cap, level needed
    public short[] attrs;
    int kind;
    int defId;
    int count;

    public Equipment() {
        values = new short[7];
        attrs = new short[7];
    }

    // kind 0: item, 1: equipment, 2: skill
    public static Equipment create(int kind, int id) {
        short[][] table = kind == 0 ? ActorDefs.itemDefs : kind == 1 ? ActorDefs.equipDefs : ActorDefs.skillDefs;
        for (int i = 0; i < table.length; i++) {
            if (table[i][0] != id) continue;
            Equipment e = new Equipment();
            e.kind = kind;
            e.defId = i;
            e.count = 1;
            System.arraycopy(table[i], 0, e.attrs, 0, 7);
            if (kind == 2) e.attrs[5] = table[i][6];
            System.arraycopy(table[i], 7, e.values, 0, table[i].length - 7);
            return e;
        }
        return null;
    }

    public short[] getStats() {
        return values;
    }

    public short[] getRemovalStats() {
        short[] removal = new short[values.length];
        for (int i = 0; i < values.length; i++) removal[i] = (short) -values[i];
        return removal;
    }

    public int getType() {
        return attrs[1];
    }

    public int getIcon() {
        return attrs[3];
    }

    public String getName() {
        return ActorDefs.texts[kind][defId][0];
    }

    public String getDescription() {
        return ActorDefs.texts[kind][defId][1];
    }

    public int getId() {
        return attrs[0];
    }

    public int getCount() {
        return count;
    }

    public int getPrice() {
        return attrs[2];
    }

    public int getDefId() {
        return defId;
    }

    // the level the next raise reaches; negative when a last stage is one raise from its cap
    public int getNextLevel() {
        if (attrs[2] < 0 && attrs[4] + 1 >= attrs[5]) return -1;
        return attrs[4] + 1;
    }

    // one level more, and 15% (at least 1) on the type's main stat; returns the gain
    public short[] levelUp() {
        int main = getType() == 0 ? 4 : getType() == 1 ? 5 : 6;
        short[] gain = new short[values.length];
        gain[main] = (short) Math.max(1, values[main] * 15 / 100);
        values[main] += gain[main];
        attrs[4]++;
        return gain;
    }

    public int gemsNeeded(int level) {
        return level;
    }

    public static int successRate(int level) {
        return Math.max(10, 110 - 10 * level);
    }
}
