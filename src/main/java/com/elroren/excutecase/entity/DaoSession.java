/*
 * Gives each session its own ChatRecord and TxlGroup DAOs, each with a private copy of the config
 * that DaoMaster registered. Copying before initIdentityScope keeps each session's identity cache
 * apart from other sessions. registerDao maps each entity class to its DAO so the base class can
 * route generic entity calls.
 */
package com.elroren.excutecase.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatRecordDaoConfig;
    private final DaoConfig txlGroupDaoConfig;

    private final ChatRecordDao chatRecordDao;
    private final TxlGroupDao txlGroupDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // get returns null for an unregistered class, and the clone call then throws.
        chatRecordDaoConfig = daoConfigMap.get(ChatRecordDao.class).clone();
        chatRecordDaoConfig.initIdentityScope(type);

        txlGroupDaoConfig = daoConfigMap.get(TxlGroupDao.class).clone();
        txlGroupDaoConfig.initIdentityScope(type);

        chatRecordDao = new ChatRecordDao(chatRecordDaoConfig, this);
        txlGroupDao = new TxlGroupDao(txlGroupDaoConfig, this);

        registerDao(ChatRecord.class, chatRecordDao);
        registerDao(TxlGroup.class, txlGroupDao);
    }
    
    /**
     * Empties both identity caches, so later loads build fresh objects instead of returning cached
     * ones.
     */
    public void clear() {
        chatRecordDaoConfig.clearIdentityScope();
        txlGroupDaoConfig.clearIdentityScope();
    }

    public ChatRecordDao getChatRecordDao() {
        return chatRecordDao;
    }

    public TxlGroupDao getTxlGroupDao() {
        return txlGroupDao;
    }

}
