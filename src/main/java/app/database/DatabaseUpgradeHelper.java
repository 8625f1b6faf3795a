/*
 * Upgrades the greenDAO schema by copying each of four entity tables into a temporary table,
 * dropping and recreating the tables, then copying the matching columns back. onUpgrade runs three
 * loops in fixed order, and the second and third rely on the _TEMP tables the first leaves behind.
 * A table whose copy failed or was skipped gets no rows restored. The drop and create step goes
 * through a listener kept in a static weak reference while it can still be read, otherwise through
 * a helper call given the same DAO classes.
 */
package app.database;

import android.content.Context;
import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import com.greenrobot.greendao.ConversationDao;
import com.greenrobot.greendao.DaoMaster;
import com.greenrobot.greendao.MessageRecordDao;
import com.greenrobot.greendao.ProfileAlbumDao;
import com.greenrobot.greendao.UserCacheDao;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class DatabaseUpgradeHelper extends DaoMaster.DevOpenHelper
{
    public DatabaseUpgradeHelper(DaoProvider daoProvider , Context context, String name )
    {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion)
    {
        //先把旧数据存入临时表，重建所有表后再从临时表恢复数据
        d.l.a.a.a.a.a_2 listener=new d.l.a.a.a.a.a_2()
        {
            // Creates every greenDAO table; the flag decides whether CREATE TABLE uses IF NOT
            // EXISTS.
            @Override
            public void a(Database db, boolean ifNotExists)
            { DaoMaster.createAllTables(db, ifNotExists); }
            // Drops every greenDAO table; the flag decides whether DROP TABLE uses IF EXISTS.
            @Override
            public void b(Database db, boolean ifExists)
            { DaoMaster.dropAllTables(db, ifExists); }
        };
        // The same four DAO classes, in this order, drive the backup loop, the fallback recreate
        // call and the restore loop.
        Class[] daoClasses = new Class[]{ConversationDao.class, MessageRecordDao.class, UserCacheDao.class, ProfileAlbumDao.class};
        // Publishes the listener in a static field; the recreate step reads it back from there and
        // takes the fallback path if the reference has been cleared.
        d.l.a.a.a.a.a_4 = new WeakReference<>(listener);

        //生成临时表
        for (Class daoClass : daoClasses)
        {
            String tempTableName = null;
            DaoConfig config = new DaoConfig(db, daoClass);
            String tableName = config.tablename;
            // A table is backed up only when this check on its name, made with false, passes;
            // otherwise it gets no _TEMP copy and so no restore.
            if (!d.l.a.a.a.a.a(db, false, tableName))
                continue;
            try
            {
                tempTableName = config.tablename.concat("_TEMP");
                // Removes a _TEMP table left by an earlier attempt, so the CREATE below does not
                // fail on an existing name.
                db.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                // CREATE TEMPORARY TABLE ... AS SELECT copies every row into a table that lives
                // only for this connection; a table named ITEM is copied into ITEM_TEMP.
                db.execSQL("CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM `" + tableName + "`;");
                // Joins the column names with commas, e.g. _id and NAME give "_id,NAME"; the
                // trailing comma is cut only when at least one column was added.
                StringBuilder columns = new StringBuilder();
                for (String column : config.allColumns)
                {
                    columns.append(column);
                    columns.append(",");
                }
                if (columns.length() > 0)
                    columns.deleteCharAt(columns.length() - 1);
                columns.toString();
            }
            catch (SQLException e)
            {
                // A failed copy is logged and the loop moves on, so one table's failure does not
                // stop the others from being backed up.
                Log.e("MigrationHelper", "\u3010Failed to generate temp table\u3011" + tempTableName, e);
            }
        }

        //重建所有表
        d.l.a.a.a.a.a_2 reCreateListener = null;
        WeakReference<d.l.a.a.a.a.a_2> reference = d.l.a.a.a.a.a_4;
        if (reference != null)
            reCreateListener = reference.get();
        // Drop runs before create because create is called with false, so a CREATE TABLE without
        // IF NOT EXISTS would fail on tables that still exist.
        if (reCreateListener != null)
        {
            reCreateListener.b(db, true);
            reCreateListener.a(db, false);
        }
        else
        {
            // Fallback path: the same classes are passed with operation names and flags matching
            // the listener path.
            d.l.a.a.a.a.b(db, "dropTable", true, daoClasses);
            d.l.a.a.a.a.b(db, "createTable", false, daoClasses);
        }

        //从临时表恢复数据
        for (Class daoClass : daoClasses)
        {
            String tableName = new DaoConfig(db, daoClass).tablename;
            // Builds the temp name the same way as the backup loop; the two must stay in step or
            // nothing is found to restore.
            String tempTableName = tableName.concat("_TEMP");
            // Restores only tables whose temp copy passes this check, made with true.
            if (!d.l.a.a.a.a.a(db, true, tempTableName))
                continue;
            try
            {
                List<d.l.a.a.a.a.b> newColumns = d.l.a.a.a.a.b.a(db, tableName);
                List<d.l.a.a.a.a.b> oldColumns = d.l.a.a.a.a.b.a(db, tempTableName);
                ArrayList<String> selectColumns = new ArrayList<>(newColumns.size());
                ArrayList<String> intoColumns = new ArrayList<>(newColumns.size());
                // A column is copied when List.contains, and so the element type's equals, finds
                // it in both lists; each name is backquoted and added to both lists so INSERT and
                // SELECT positions line up.
                for (d.l.a.a.a.a.b column : oldColumns)
                {
                    if (newColumns.contains(column))
                    {
                        String name = "`" + column.b + "`";
                        intoColumns.add(name);
                        selectColumns.add(name);
                    }
                }
                //新增的非空字段用默认值填充
                for (d.l.a.a.a.a.b column : newColumns)
                {
                    // A column only in the new table with d_4 set gets a quoted literal from e, or
                    // an empty string when e is null; e = 0 for AGE gives '0' AS `AGE`. Unflagged
                    // new columns are left out and take their SQL default or NULL.
                    if (column.d_4 && !oldColumns.contains(column))
                    {
                        String name = "`" + column.b + "`";
                        intoColumns.add(name);
                        String value;
                        if (column.e != null)
                            value = "'" + column.e + "' AS ";
                        else
                            value = "'' AS ";
                        selectColumns.add(value + name);
                    }
                }
                // REPLACE INTO removes any existing row that conflicts on a unique key before
                // inserting; the statement is skipped when no column is shared or filled.
                if (intoColumns.size() != 0)
                {
                    db.execSQL("REPLACE INTO `" + tableName + "` (" + TextUtils.join(",", intoColumns) + ") SELECT "
                            + TextUtils.join(",", selectColumns) + " FROM " + tempTableName + ";");
                }
                // The backup is dropped even when nothing was copied; an exception before this
                // line leaves it until the connection closes, since it is temporary.
                db.execSQL("DROP TABLE " + tempTableName);
            }
            catch (SQLException e)
            {
                Log.e("MigrationHelper", "\u3010Failed to restore data from temp table \u3011" + tempTableName, e);
            }
        }
    }
}
