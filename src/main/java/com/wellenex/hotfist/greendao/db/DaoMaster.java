/*
 * Sets up the greenDAO chat database with a single table for ServiceMessageDao: the static helpers
 * create or drop it, the constructor registers the DAO's config, and each newSession builds a
 * DbSession from that config. DevOpenHelper handles a version change by dropping and recreating
 * the table, so every stored message is lost on upgrade.
 */
package com.wellenex.hotfist.greendao.db;

import android.content.Context;

import database.DbSession;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the chat database (schema version 1): creates the tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ServiceMessageDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ServiceMessageDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // This must run in the constructor: DbSession looks up ServiceMessageDao's config in
        // daoConfigMap and clones it, which throws a NullPointerException if the class was never
        // registered.
        registerDaoClass(ServiceMessageDao.class);
    }

    @Override
    public DbSession newSession() {
        // The Session identity scope lets one session return the same entity object for the same
        // key.
        return new DbSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DbSession newSession(IdentityScopeType type) {
        return new DbSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // SCHEMA_VERSION goes to the open helper; raising it makes an existing database run
            // onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a new database file, so tables are created without the
            // if-not-exists option.
            createAllTables(db, false);
        }
    }

    /** Drops and creates the tables again when the schema version changes. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
