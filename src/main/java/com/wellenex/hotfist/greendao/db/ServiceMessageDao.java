/*
 * Maps MessageRecord objects to and from rows of a six-column SQLite table through greenDAO. The
 * two bindValues methods write an entity into an insert or update statement. readEntity and
 * readKey turn cursor rows back into records, and updateKeyAfterInsert copies the row ID that
 * SQLite assigns back into the entity. createTable and dropTable hold the schema, and the
 * Properties order and the indexes here must match it.
 */
package com.wellenex.hotfist.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import storage.MessageRecord;
import database.DbSession;

/**
 * Maps MessageRecord to the SERVICE_MESSAGE table. The order in Properties, the bind indexes and
 * the cursor indexes must stay aligned. For example, MSG_TEXT is bound at 3 and read at cursor
 * index 2.
 */
public final class ServiceMessageDao extends AbstractDao<MessageRecord, Long> {

    /**
     * Each Property ordinal equals its cursor column index, while the statement bind index is that
     * ordinal plus one because SQLite parameters start at 1.
     */
    static public class Properties {
        final static public Property Id = new Property(0, Long.class, "id", true, "_id");
        final static public Property Type = new Property(1, String.class, "type", false, "TYPE");
        final static public Property MsgText = new Property(2, String.class, "text", false, "MSG_TEXT");
        final static public Property MsgImage = new Property(3, String.class, "image", false, "MSG_IMAGE");
        final static public Property MsgProblemList = new Property(4, String.class, "problems", false, "MSG_PROBLEM_LIST");
        final static public Property IsMyMessage = new Property(5, boolean.class, "fromUser", false, "IS_MY_MESSAGE");

    }

    public static final String TABLENAME = "SERVICE_MESSAGE";

    public ServiceMessageDao(DaoConfig config, DbSession session) {
        super(config);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MessageRecord entity) {
        MessageRecord mEntity = entity;
        // clearBindings must come first, because a reused statement would otherwise keep values
        // from the previous entity in the slots skipped below; skipped slots are written as NULL.
        stmt.clearBindings();

        Long id = mEntity.id;
        // A null id leaves _id NULL, so SQLite assigns a new rowid to the INTEGER PRIMARY KEY
        // column on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = mEntity.type;
        if (type != null) {
            stmt.bindString(2, type);
        }

        String msgText = mEntity.text;
        if (msgText != null) {
            stmt.bindString(3, msgText);
        }

        String msgImage = mEntity.image;
        if (msgImage != null) {
            stmt.bindString(4, msgImage);
        }

        String msgProblemList = mEntity.problems;
        if (msgProblemList != null) {
            stmt.bindString(5, msgProblemList);
        }

        boolean isMyMessage = mEntity.fromUser;
        // The flag is never null and is stored as 1 or 0 to satisfy the NOT NULL INTEGER column.
        stmt.bindLong(6, isMyMessage ? 1L : 0L);
    }

    /**
     * Same binding rules as the SQLiteStatement bindValues through the wrapped statement. Indexes
     * and null skipping must match it exactly.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, MessageRecord entity) {
        MessageRecord mEntity = entity;
        stmt.clearBindings();

        Long id = mEntity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = mEntity.type;
        if (type != null) {
            stmt.bindString(2, type);
        }

        String msgText = mEntity.text;
        if (msgText != null) {
            stmt.bindString(3, msgText);
        }

        String msgImage = mEntity.image;
        if (msgImage != null) {
            stmt.bindString(4, msgImage);
        }

        String msgProblemList = mEntity.problems;
        if (msgProblemList != null) {
            stmt.bindString(5, msgProblemList);
        }

        boolean isMyMessage = mEntity.fromUser;
        stmt.bindLong(6, isMyMessage ? 1L : 0L);
    }

    @Override
    public final MessageRecord readEntity(Cursor cursor, int offset) {
        // NULL text columns become null fields, and the flag column is read as a short where any
        // nonzero value means true.
        MessageRecord item = new MessageRecord(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.isNull(1) ? null : cursor.getString(1),
                cursor.isNull(2) ? null : cursor.getString(2),
                cursor.isNull(3) ? null : cursor.getString(3),
                cursor.isNull(4) ? null : cursor.getString(4),
                cursor.getShort(5) != 0
        );
        return item;
    }

    @Override
    public final void readEntity(Cursor cursor, MessageRecord entity, int offset) {
        // Fills an existing record from the row starting at offset, so with offset 0 the id is
        // column 0 and fromUser is column 5.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.type = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.text = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.image = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.problems = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.fromUser = cursor.getShort(offset + 5) != 0;
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only the key column and returns null when that column is NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public final Long updateKeyAfterInsert(MessageRecord entity, long rowId) {
        // Stores the new row ID in the entity so later updates and deletes can find the same row;
        // the same value is returned as the key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final Long getKey(MessageRecord entity) {
        // Returns null for a null entity or for one not yet inserted.
        return entity != null ? entity.id : null;
    }

    @Override
    public final boolean hasKey(MessageRecord entity) {
        // Expects a non-null entity; a record without an id counts as not yet stored.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes to a loaded record back with an update.
        return true;
    }

    /** Creates the SERVICE_MESSAGE table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table already exists; with false
        // it fails in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"MSG_TEXT\" TEXT," + // 2: text
                "\"MSG_IMAGE\" TEXT," + // 3: image
                "\"MSG_PROBLEM_LIST\" TEXT," + // 4: problems
                "\"IS_MY_MESSAGE\" INTEGER NOT NULL );"); // 5: fromUser
    }

    /** Drops the SERVICE_MESSAGE table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_MESSAGE\"");
    }
}
