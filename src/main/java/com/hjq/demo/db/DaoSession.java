/*
 * Gives one unit of database work its own set of seven DAOs. For each DAO, the constructor clones
 * the configuration from the map DaoMaster built and gives the copy an identity scope of the
 * requested type. It then builds the DAO on that copy with this session attached and registers it
 * under its entity class, so the base session's generic entity methods can find it. The getters
 * return those instances, which stay fixed for the session's lifetime.
 */
package com.hjq.demo.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.entity.TaskTypeEntity;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones of the master configurations; each one carries this session's identity
     * scope for its DAO.
     */
    private final DaoConfig accountBookItemDaoConfig;
    private final DaoConfig assertAccountItemDaoConfig;
    private final DaoConfig categoryItemDaoConfig;
    private final DaoConfig mainNormalSectionItemDaoConfig;
    private final DaoConfig memberEntityDaoConfig;
    private final DaoConfig taskAccountEntityDaoConfig;
    private final DaoConfig taskTypeEntityDaoConfig;

    /**
     * Created once in the constructor and final, so each getter returns the same instance every
     * time.
     */
    private final AccountBookItemDao accountBookItemDao;
    private final AssertAccountItemDao assertAccountItemDao;
    private final CategoryItemDao categoryItemDao;
    private final MainNormalSectionItemDao mainNormalSectionItemDao;
    private final MemberEntityDao memberEntityDao;
    private final TaskAccountEntityDao taskAccountEntityDao;
    private final TaskTypeEntityDao taskTypeEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning means the identity scope set next belongs to this session's copy, and the master
        // configuration stays unchanged for other sessions. The map must contain the class, as
        // DaoMaster's constructor ensures; otherwise get returns null and the clone call throws.
        accountBookItemDaoConfig = daoConfigMap.get(AccountBookItemDao.class).clone();
        accountBookItemDaoConfig.initIdentityScope(type);

        assertAccountItemDaoConfig = daoConfigMap.get(AssertAccountItemDao.class).clone();
        assertAccountItemDaoConfig.initIdentityScope(type);

        categoryItemDaoConfig = daoConfigMap.get(CategoryItemDao.class).clone();
        categoryItemDaoConfig.initIdentityScope(type);

        mainNormalSectionItemDaoConfig = daoConfigMap.get(MainNormalSectionItemDao.class).clone();
        mainNormalSectionItemDaoConfig.initIdentityScope(type);

        memberEntityDaoConfig = daoConfigMap.get(MemberEntityDao.class).clone();
        memberEntityDaoConfig.initIdentityScope(type);

        taskAccountEntityDaoConfig = daoConfigMap.get(TaskAccountEntityDao.class).clone();
        taskAccountEntityDaoConfig.initIdentityScope(type);

        taskTypeEntityDaoConfig = daoConfigMap.get(TaskTypeEntityDao.class).clone();
        taskTypeEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, so each one starts with its scope
        // already in place.
        accountBookItemDao = new AccountBookItemDao(accountBookItemDaoConfig, this);
        assertAccountItemDao = new AssertAccountItemDao(assertAccountItemDaoConfig, this);
        categoryItemDao = new CategoryItemDao(categoryItemDaoConfig, this);
        mainNormalSectionItemDao = new MainNormalSectionItemDao(mainNormalSectionItemDaoConfig, this);
        memberEntityDao = new MemberEntityDao(memberEntityDaoConfig, this);
        taskAccountEntityDao = new TaskAccountEntityDao(taskAccountEntityDaoConfig, this);
        taskTypeEntityDao = new TaskTypeEntityDao(taskTypeEntityDaoConfig, this);

        // Maps each entity class to its DAO. Session calls that take only an entity, such as
        // insert or delete, can then pick the matching DAO from the object's class.
        registerDao(AccountBookItem.class, accountBookItemDao);
        registerDao(AssertAccountItem.class, assertAccountItemDao);
        registerDao(CategoryItem.class, categoryItemDao);
        registerDao(MainNormalSectionItem.class, mainNormalSectionItemDao);
        registerDao(MemberEntity.class, memberEntityDao);
        registerDao(TaskAccountEntity.class, taskAccountEntityDao);
        registerDao(TaskTypeEntity.class, taskTypeEntityDao);
    }

    public AccountBookItemDao getAccountBookItemDao() {
        return accountBookItemDao;
    }

    public AssertAccountItemDao getAssertAccountItemDao() {
        return assertAccountItemDao;
    }

    public CategoryItemDao getCategoryItemDao() {
        return categoryItemDao;
    }

    public MainNormalSectionItemDao getMainNormalSectionItemDao() {
        return mainNormalSectionItemDao;
    }

    public MemberEntityDao getMemberEntityDao() {
        return memberEntityDao;
    }

    public TaskAccountEntityDao getTaskAccountEntityDao() {
        return taskAccountEntityDao;
    }

    public TaskTypeEntityDao getTaskTypeEntityDao() {
        return taskTypeEntityDao;
    }

}
