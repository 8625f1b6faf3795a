/*
 * Eagerly created singleton that reads and writes UserCache rows through the DaoProvider session,
 * including rows built from AnchorData.
 */
package app.database.cache;

import com.greenrobot.greendao.DaoSession;
import com.greenrobot.greendao.UserCacheDao;
import com.dralavia.app.database.entity.UserCache;
import com.dralavia.app.entity.AnchorBean;
import com.dralavia.app.entity.AnchorData;

import org.greenrobot.greendao.query.QueryBuilder;

import app.database.DaoProvider;

import java.util.List;
import java.util.Objects;

public class UserCacheManager
{
    public DaoSession session = null;
    public static UserCacheManager instance = new UserCacheManager();

    public UserCacheManager()
    {
        Objects.requireNonNull(DaoProvider.getInstance());
        session = DaoProvider.daoSession;
    }

    /**
     * Returns the first row whose Uid equals uid, or null when none match.
     */
    public UserCache findByUid(String uid)
    {
        UserCacheDao dao = session.getUserCacheDao();
        QueryBuilder<UserCache> queryBuilder = dao.queryBuilder().where(UserCacheDao.Properties.Uid.eq(uid));
        List<UserCache> list = queryBuilder.build().list();

        if (list == null || list.size() == 0) return null;
        return list.get(0);
    }

    /**
     * insertOrReplace overwrites any row with the same key; detachAll then empties the DAO's
     * identity scope so later reads load fresh objects. Nothing is written while session is null.
     */
    public final void save(UserCache userCache)
    {
        if (session != null)
        {
            session.getUserCacheDao().insertOrReplace(userCache);
            session.getUserCacheDao().detachAll();
        }
    }

    /**
     * Copies id, avatar, birthday and nickname from the anchor; the id becomes text by
     * concatenation, so 42 becomes "42". A null anchorData is ignored.
     */
    public void saveAnchor(AnchorData anchorData)
    {
        if (anchorData == null) return;

        AnchorBean anchor = anchorData.getAnchor();
        UserCache userCache = new UserCache();
        userCache.uid = "" + anchor.getId();
        userCache.avatar = anchor.getAvatar();
        userCache.birthday = anchor.getBirthday();
        userCache.nickname = anchor.getNickname();
        save(userCache);
    }

}
