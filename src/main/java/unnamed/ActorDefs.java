package unnamed;

public final class ActorDefs {
    // items and equipment: id, sort (equipment: slot type), price, icon, level, level cap,
    // level needed to wear, then the values 0..6 indexed like the player's stats
    public static short[][] itemDefs;
    public static short[][] equipDefs;
    // skills: id, sort, id of the next stage (negative: last stage), icon, level, -, level cap
    public static short[][] skillDefs;
    // names and descriptions by kind, then by row
    public static String[][][] texts;

    static {
        Static.regClass(7);
        cinitclone();
    }

    public static void cinitclone() {
        itemDefs = new short[][]{
            {0x2001, 10, 50, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0},
            {0x2002, 10, 60, 1, 0, 0, 0, 0, 0, 50, 0, 0, 0, 0},
            {0x1001, 12, 250, 5, 0, 0, 0},
            {0x1002, 12, 250, 5, 0, 0, 0},
            {0x1003, 13, 250, 6, 0, 0, 0},
            {0x1004, 14, 250, 7, 0, 0, 0},
            {0x3001, 15, 0, 8, 0, 0, 0}};
        equipDefs = new short[][]{
            {1, 0, 300, 2, 0, 5, 1, 0, 0, 0, 0, 40, 0, 0},
            {2, 0, 1200, 2, 0, 5, 10, 0, 0, 0, 0, 80, 0, 0},
            {3, 1, 250, 3, 1, 5, 1, 0, 50, 0, 0, 0, 30, 0},
            {4, 4, 400, 4, 2, 2, 1, 0, 0, 0, 20, 0, 0, 5}};
        skillDefs = new short[][]{
            {1, 20, 2, 9, 1, 0, 3},
            {2, 20, -1, 9, 0, 0, 5},
            {3, 20, 4, 10, 2, 0, 3},
            {4, 20, -1, 10, 0, 0, 5}};
        texts = new String[][][]{
            {{"Hồi Huyết Đan", "Hồi phục 100 sinh lực"}, {"Hồi Khí Đan", "Hồi phục 50 nội lực"},
             {"Sức Mạnh Chi Thạch", "Khảm vào Thiết Kiếm"}, {"Sức Mạnh Chi Thạch", "Khảm vào Long Tuyền Kiếm"},
             {"Phòng Ngự Chi Thạch", "Khảm vào Bố Giáp"}, {"Tất sát chi thạch", "Khảm vào Ngọc Bội"},
             {"Bức Thư", "Thư của sư phụ, không thể bán"}},
            {{"Thiết Kiếm", "Công kích +40"}, {"Long Tuyền Kiếm", "Công kích +80, cần cấp 10"},
             {"Bố Giáp", "Phòng ngự +30, sinh lực +50"}, {"Ngọc Bội", "Bạo kích +5%, nội lực +20"}},
            {{"Kiếm Khí", "Phóng kiếm khí đánh kẻ địch"}, {"Kiếm Khí Tầng Hai", "Kiếm khí mạnh hơn"},
             {"Hộ Thể", "Tăng phòng ngự"}, {"Hộ Thể Tầng Hai", "Phòng ngự tăng mạnh"}}};
    }
}
