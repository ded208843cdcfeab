/*
 * Holds the static quest table that the quest page reads; each entry has a title, a description
 * and a status code, and cinitclone rebuilds the table with its starting statuses whenever it
 * runs.
 */
package unnamed;

public final class QuestData {
    public static QuestData[] quests;
    public String title;
    // 0: not taken, 99: done and not handed in, 100: handed in, else taken
    public int status;
    public String description;

    static {
        Static.regClass(8);
        cinitclone();
    }

    public QuestData(String title, int status, String description) {
        this.title = title;
        this.status = status;
        this.description = description;
    }

    /**
     * One quest in each status: handed in, taken, done and not handed in, and not taken;
     * Stage.getOpenQuests lists only the middle two.
     */
    public static void cinitclone() {
        quests = new QuestData[]{
            new QuestData("Bái sư", 100, "Đến gặp sư phụ ở núi sau."),
            new QuestData("Diệt sói", 1, "Giết 10 con sói ở rừng phía đông rồi về báo cho trưởng thôn."),
            new QuestData("Đưa thư", 99, "Mang bức thư của sư phụ đến tiệm thuốc trong trấn."),
            new QuestData("Tìm kiếm", 0, "Tìm thanh kiếm bị mất.")};
    }
}
