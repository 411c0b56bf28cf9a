/*
 * Holds one DAO per entity for a single session, each built on its own copy of the master's config
 * so the session's identity scope, its cache of loaded objects, is not shared with other sessions.
 * clear empties those caches for all three DAOs at once.
 */
package braveto.ducha.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import braveto.ducha.dao.dao_bean.FileApporveDaoBean;
import braveto.ducha.dao.dao_bean.TaskEntityDaoBean;
import braveto.ducha.dao.dao_bean.TaskHistoryDaoBean;

import braveto.ducha.dao.FileApporveDaoBeanDao;
import braveto.ducha.dao.TaskEntityDaoBeanDao;
import braveto.ducha.dao.TaskHistoryDaoBeanDao;

// Written in the form GreenDAO 3.2.2 generates for this schema.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fileApporveDaoBeanDaoConfig;
    private final DaoConfig taskEntityDaoBeanDaoConfig;
    private final DaoConfig taskHistoryDaoBeanDaoConfig;

    private final FileApporveDaoBeanDao fileApporveDaoBeanDao;
    private final TaskEntityDaoBeanDao taskEntityDaoBeanDao;
    private final TaskHistoryDaoBeanDao taskHistoryDaoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before the scope is set, so sessions from one DaoMaster can use
        // different scope types; get returns null and this line throws if the DAO class was not
        // registered in DaoMaster.
        fileApporveDaoBeanDaoConfig = daoConfigMap.get(FileApporveDaoBeanDao.class).clone();
        fileApporveDaoBeanDaoConfig.initIdentityScope(type);

        taskEntityDaoBeanDaoConfig = daoConfigMap.get(TaskEntityDaoBeanDao.class).clone();
        taskEntityDaoBeanDaoConfig.initIdentityScope(type);

        taskHistoryDaoBeanDaoConfig = daoConfigMap.get(TaskHistoryDaoBeanDao.class).clone();
        taskHistoryDaoBeanDaoConfig.initIdentityScope(type);

        // DAOs are made after the configs they receive and before registerDao, which maps each
        // entity class to its DAO for the session's generic insert, load and delete calls.
        fileApporveDaoBeanDao = new FileApporveDaoBeanDao(fileApporveDaoBeanDaoConfig, this);
        taskEntityDaoBeanDao = new TaskEntityDaoBeanDao(taskEntityDaoBeanDaoConfig, this);
        taskHistoryDaoBeanDao = new TaskHistoryDaoBeanDao(taskHistoryDaoBeanDaoConfig, this);

        registerDao(FileApporveDaoBean.class, fileApporveDaoBeanDao);
        registerDao(TaskEntityDaoBean.class, taskEntityDaoBeanDao);
        registerDao(TaskHistoryDaoBean.class, taskHistoryDaoBeanDao);
    }
    
    /**
     * After clear, loading a row builds a fresh object instead of returning one held from before.
     */
    public void clear() {
        fileApporveDaoBeanDaoConfig.clearIdentityScope();
        taskEntityDaoBeanDaoConfig.clearIdentityScope();
        taskHistoryDaoBeanDaoConfig.clearIdentityScope();
    }

    public FileApporveDaoBeanDao getFileApporveDaoBeanDao() {
        return fileApporveDaoBeanDao;
    }

    public TaskEntityDaoBeanDao getTaskEntityDaoBeanDao() {
        return taskEntityDaoBeanDao;
    }

    public TaskHistoryDaoBeanDao getTaskHistoryDaoBeanDao() {
        return taskHistoryDaoBeanDao;
    }

}
