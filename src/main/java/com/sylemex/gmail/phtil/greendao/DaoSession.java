/*
 * Sets up greenDAO access to the UserSession entity for one session. The constructor clones the
 * UserSessionDao config from the passed map, gives the clone an identity scope of the requested
 * type, and builds the DAO on it. It then registers that DAO under UserSession.class, so generic
 * session calls such as insertOrReplace and deleteAll reach it.
 */
package com.sylemex.gmail.phtil.greendao;

import com.sylemex.gmail.phtill.UserSession;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userSessionDaoConfig;

    private final UserSessionDao userSessionDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning means initIdentityScope on the next line changes only this session's copy, not
        // the config object held in the map.
        userSessionDaoConfig = daoConfigMap.get(UserSessionDao.class).clone();
        userSessionDaoConfig.initIdentityScope(type);

        userSessionDao = new UserSessionDao(userSessionDaoConfig, this);

        registerDao(UserSession.class, userSessionDao);
    }
    
    /**
     * Drops the entities cached in the identity scope; rows in the database are left as they are.
     */
    public void clear() {
        userSessionDaoConfig.clearIdentityScope();
    }

    public UserSessionDao getUserSessionDao() {
        return userSessionDao;
    }

}
