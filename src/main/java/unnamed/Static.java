package unnamed;

import java.util.Vector;

public final class Static {
    // ids of the classes whose statics are built by cinitclone()
    public static final Vector classes = new Vector();

    public static void regClass(int id) {
        classes.addElement(new Integer(id));
    }
}
