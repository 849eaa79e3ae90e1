/*
 * Builds one AlbumDao and one RecordsDao bound to this session and exposes them through getters.
 * Each DAO gets a private copy of its config with an identity scope of the requested type.
 * Registering the DAOs lets the base class route entity-level calls such as insert by the entity's
 * class.
 */
package com.cs.supers.wallpaper.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of one session. With the session identity scope, loading a row twice returns
 * the same entity object.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig albumDaoConfig;
    private final DaoConfig recordsDaoConfig;

    private final AlbumDao albumDao;
    private final RecordsDao recordsDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that each session gets its own identity scope; sharing the master's config
        // would share cached entities across sessions.
        albumDaoConfig = daoConfigMap.get(AlbumDao.class).clone();
        albumDaoConfig.initIdentityScope(type);

        recordsDaoConfig = daoConfigMap.get(RecordsDao.class).clone();
        recordsDaoConfig.initIdentityScope(type);

        albumDao = new AlbumDao(albumDaoConfig, this);
        recordsDao = new RecordsDao(recordsDaoConfig, this);

        registerDao(Album.class, albumDao);
        registerDao(Records.class, recordsDao);
    }

    public AlbumDao getAlbumDao() {
        return albumDao;
    }

    public RecordsDao getRecordsDao() {
        return recordsDao;
    }

}
