package app.database;

import com.greenrobot.greendao.DaoSession;
import com.greenrobot.greendao.ProfileAlbumDao;

/** Holds the app's greenDAO session, opened by the application at start. */
public class DaoProvider {
    public static DaoProvider instance;
    public static DaoSession daoSession;

    public static DaoProvider getInstance() {
        if (instance == null) {
            instance = new DaoProvider();
        }
        return instance;
    }

    public static DaoProvider provide() {
        return getInstance();
    }

    public ProfileAlbumDao getProfileAlbumDao() {
        return daoSession.getProfileAlbumDao();
    }

    /** Clears the session's identity scope, so that the next queries read the database. */
    public void clear() {
        daoSession.clear();
    }
}
