/*
 * Holds one DAO per table for a single greenDAO session, created by DaoMaster.newSession and kept
 * in AppContext.daoSession. The constructor copies each table's config from the master, gives the
 * copy this session's identity scope, builds the DAO on it and registers it by entity class.
 * clear() empties only the in-memory identity caches, not the database.
 */
package com.veltatix.hm.gamecore.data.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig tGameDownloadDaoConfig;
    public final DaoConfig tSearchHistoryDaoConfig;

    public final TGameDownloadDao tGameDownloadDao;
    public final TSearchHistoryDao tSearchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
        daoConfigMap) {
        super(db);

        // Cloning keeps the scope set below local to this session instead of changing the master's
        // shared config. DaoMaster registers both DAO classes, so both lookups find an entry.
        tGameDownloadDaoConfig = daoConfigMap.get(TGameDownloadDao.class).clone();
        tGameDownloadDaoConfig.initIdentityScope(type);

        tSearchHistoryDaoConfig = daoConfigMap.get(TSearchHistoryDao.class).clone();
        tSearchHistoryDaoConfig.initIdentityScope(type);

        tGameDownloadDao = new TGameDownloadDao(tGameDownloadDaoConfig, this);
        tSearchHistoryDao = new TSearchHistoryDao(tSearchHistoryDaoConfig, this);

        registerDao(TGameDownload.class, tGameDownloadDao);
        registerDao(TSearchHistory.class, tSearchHistoryDao);
    }

    public void clear() {
        IdentityScope<?, ?> gameDownloadScope = tGameDownloadDaoConfig.getIdentityScope();
        // A session created with IdentityScopeType.None has no scope, hence the null checks.
        if (gameDownloadScope != null) {
            gameDownloadScope.clear();
        }
        IdentityScope<?, ?> searchHistoryScope = tSearchHistoryDaoConfig.getIdentityScope();
        if (searchHistoryScope != null) {
            searchHistoryScope.clear();
        }
    }

    public TGameDownloadDao getTGameDownloadDao() {
        return tGameDownloadDao;
    }

    public TSearchHistoryDao getTSearchHistoryDao() {
        return tSearchHistoryDao;
    }

}
