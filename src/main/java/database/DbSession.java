/*
 * Per-session holder for the message DAO: it copies the DAO config from the master's map, gives
 * the copy the requested identity scope, and registers the DAO for the MessageRecord entity.
 */
package database;

import com.wellenex.hotfist.greendao.db.ServiceMessageDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import storage.MessageRecord;

/**
 * The greenDAO session of the chat database: holds the DAO of the stored messages.
 */
public class DbSession extends AbstractDaoSession {

    public final ServiceMessageDao messageRecordDao;

    public DbSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps each session's identity scope separate; initialising the shared config
        // itself would let sessions share cached entities.
        DaoConfig messageRecordDaoConfig = daoConfigMap.get(ServiceMessageDao.class).clone();
        messageRecordDaoConfig.initIdentityScope(type);

        messageRecordDao = new ServiceMessageDao(messageRecordDaoConfig, this);

        // After this, session calls that take a MessageRecord go to messageRecordDao.
        registerDao(MessageRecord.class, messageRecordDao);
    }
}
