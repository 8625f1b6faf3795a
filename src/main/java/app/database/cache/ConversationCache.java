/*
 * Lazily creates one shared ConversationCache bound to the DaoProvider session and loads the
 * current user's conversations from it, newest first.
 */
package app.database.cache;

import android.database.sqlite.SQLiteException;

import com.greenrobot.greendao.ConversationDao;
import com.greenrobot.greendao.DaoSession;
import com.dralavia.app.database.entity.Conversation;

import org.greenrobot.greendao.query.QueryBuilder;

import app.core.user.UserInfo;
import app.database.DaoProvider;

import java.util.List;
import java.util.Objects;

public class ConversationCache
{
    public static ConversationCache instance;

    public final DaoSession session;

    public ConversationCache()
    {
        // Throws NullPointerException when DaoProvider.getInstance() returns null; daoSession is
        // read only after that call.
        Objects.requireNonNull(DaoProvider.getInstance());
        session = DaoProvider.daoSession;
    }

    public static ConversationCache getInstance()
    {
        if (instance == null)
            instance = new ConversationCache();
        return instance;
    }

    //获取会话
    public List<Conversation> loadConversations()
    {
        // A SQLiteException is printed and yields null rather than an empty list, so callers must
        // check for null.
        try
        {
            String user = UserInfo.getInstance().getUserId();
            // Clearing the session's identity scope makes the query build fresh entities from the
            // database instead of handing back cached instances.
            session.clear();
            QueryBuilder<Conversation> builder = session.getConversationDao().queryBuilder()
                    .where(ConversationDao.Properties.User_id.eq(user))
                    .orderDesc(ConversationDao.Properties.Time_stamp);
            return builder.list();
        }
        catch (SQLiteException e) { e.printStackTrace(); return null; }
    }
}
