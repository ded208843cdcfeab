package unnamed;

public final class Stage {
    // ids of the quests taken and not handed in
    public static int[] getOpenQuests() {
        int n = 0;
        int[] ids = new int[QuestData.quests.length];
        for (int i = 0; i < QuestData.quests.length; i++) {
            int status = QuestData.quests[i].status;
            if (status != 0 && status != 100) ids[n++] = i;
        }
        int[] open = new int[n];
        System.arraycopy(ids, 0, open, 0, n);
        return open;
    }
}
