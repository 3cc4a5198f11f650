/*
 * Holds the one CollectDao for a database and registers it with the session, so generic calls such
 * as loadAll(Collect.class) are routed to it.
 */
package com.elmelix.fanyi.ui.collect.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectDaoConfig;

    private final CollectDao collectDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so the identity cache set up for this session is not shared with
        // other sessions built from the same map.
        collectDaoConfig = daoConfigMap.get(CollectDao.class).clone();
        collectDaoConfig.initIdentityScope(type);

        collectDao = new CollectDao(collectDaoConfig, this);

        registerDao(Collect.class, collectDao);
    }

    public void clear() {
        // Empties the identity cache, so later loads build new Collect objects instead of
        // returning cached ones.
        collectDaoConfig.clearIdentityScope();
    }

    public CollectDao getCollectDao() {
        return collectDao;
    }

}
