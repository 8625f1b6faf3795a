/*
 * Stand-in for the greenDAO migration helper that DatabaseUpgradeHelper calls under its shrunk
 * names (the helper library is not served): table checks, the DAOs' drop/create calls, the
 * re-create listener and the column list of a table.
 */
package d.l.a.a.a;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class a {
    /** Re-creates all tables: a(db, ifNotExists) creates, b(db, ifExists) drops. */
    public interface a_2 {
        void a(Database db, boolean ifNotExists);

        void b(Database db, boolean ifExists);
    }

    public static WeakReference<a_2> a_4;

    /** Whether the table exists, among the temporary tables when isTemp. */
    public static boolean a(Database db, boolean isTemp, String tableName) {
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?", new String[]{"table", tableName})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    /** Calls the static method (dropTable or createTable) of each DAO class with (db, flag). */
    public static void b(Database db, String methodName, boolean flag, Class<?>[] daoClasses) {
        for (Class<?> daoClass : daoClasses) {
            try {
                daoClass.getDeclaredMethod(methodName, Database.class, boolean.class).invoke(null, db, flag);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(daoClass.getName() + "." + methodName, e);
            }
        }
    }

    /** A column of a table: b its name, d_4 whether it is NOT NULL, e its default value. */
    public static class b {
        public String b;
        public boolean d_4;
        public String e;

        public static List<b> a(Database db, String tableName) {
            List<b> columns = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null)) {
                while (cursor.moveToNext()) {
                    b column = new b();
                    column.b = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    column.d_4 = cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) == 1;
                    column.e = cursor.getString(cursor.getColumnIndexOrThrow("dflt_value"));
                    columns.add(column);
                }
            }
            return columns;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof b && ((b) o).b != null && ((b) o).b.equals(this.b);
        }

        @Override
        public int hashCode() {
            return b == null ? 0 : b.hashCode();
        }
    }
}
