/*
 * A greenDAO session that owns the single DAO for translation history. The constructor copies that
 * DAO's config from the map, attaches an identity scope of the requested type, builds the DAO and
 * registers it under the entity class. Callers then get the DAO from getTranslatedDataDao.
 */
package com.galrivia.translatecnen.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.galrivia.translatecnen.Entity.TranslatedData;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig translatedDataDaoConfig;

    private final TranslatedDataDao translatedDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session gets its own identity scope, separate from the
        // shared map that other sessions are built from.
        translatedDataDaoConfig = daoConfigMap.get(TranslatedDataDao.class).clone();
        // The scope type decides whether entities loaded through this session are cached and
        // reused by key.
        translatedDataDaoConfig.initIdentityScope(type);

        translatedDataDao = new TranslatedDataDao(translatedDataDaoConfig, this);

        // Registering the DAO lets the session's generic entity methods, such as insert(entity),
        // find this DAO from the entity's class.
        registerDao(TranslatedData.class, translatedDataDao);
    }

    public TranslatedDataDao getTranslatedDataDao() {
        return translatedDataDao;
    }

}
