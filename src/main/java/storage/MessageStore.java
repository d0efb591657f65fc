/*
 * Opens service_message.db through greenDAO's DaoMaster.DevOpenHelper and keeps one session over
 * its writable database. getInstance hands out a shared store, and insert adds a MessageRecord
 * through the session's messageRecordDao and returns the long that insert yields.
 */
package storage;

import android.content.Context;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.greendao.db.DaoMaster;

import database.DbSession;

/**
 * The customer-service chat history: one greenDAO session over the app's message database.
 */
public final class MessageStore {
    private static MessageStore instance;

    public final Context context;
    public final DbSession session;

    public MessageStore(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "service_message.db");
        this.session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * The store of the running app, opened on the app's context the first time it is asked for.
     */
    public static synchronized MessageStore getInstance() {
        // A new store is built when none exists or when the cached one was opened on a context
        // other than the current BaseApplication.appContext, so the store always follows the
        // current app context.
        if (instance == null || instance.context != BaseApplication.appContext) {
            instance = new MessageStore(BaseApplication.appContext);
        }
        return instance;
    }

    public long insert(MessageRecord record) {
        return session.messageRecordDao.insert(record);
    }
}
