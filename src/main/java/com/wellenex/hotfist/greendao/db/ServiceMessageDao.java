package com.wellenex.hotfist.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import f3.a_2;
import f3.d_2;

import t0.b_2;
import t0.ServiceMessage;
import session.DaoSession;

/**
 * Maps ServiceMessage to the SERVICE_MESSAGE table. The order in Properties, the bind indexes and
 * the cursor indexes must stay aligned. For example, MSG_TEXT is bound at 3 and read at cursor
 * index 2.
 */
public final class ServiceMessageDao extends a_2 {

    static public class Properties {
        final static public d_2 Id = new d_2(0, Long.class, true, "_id");
        final static public d_2 Type = new d_2(1, String.class, false, "TYPE");
        final static public d_2 MsgText = new d_2(2, String.class, false, "MSG_TEXT");
        final static public d_2 MsgImage = new d_2(3, String.class, false, "MSG_IMAGE");
        final static public d_2 MsgProblemList = new d_2(4, String.class, false, "MSG_PROBLEM_LIST");
        final static public d_2 IsMyMessage = new d_2(5, boolean.class, false, "IS_MY_MESSAGE");

    }

    public static final String TABLENAME = "SERVICE_MESSAGE";

    public ServiceMessageDao(i3.a_2 config, DaoSession session) {
        super(config);
    }

    @Override
    public final void a(SQLiteStatement stmt, Object entity) {
        ServiceMessage mEntity = (ServiceMessage) entity;
        // Null fields are skipped rather than bound. Clearing first stops a reused statement from
        // keeping the previous entity's values, so those columns become NULL.
        stmt.clearBindings();

        Long id = mEntity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = mEntity.type;
        if (type != null) {
            stmt.bindString(2, type);
        }

        String msgText = mEntity.msgText;
        if (msgText != null) {
            stmt.bindString(3, msgText);
        }

        String msgImage = mEntity.msgImage;
        if (msgImage != null) {
            stmt.bindString(4, msgImage);
        }

        String msgProblemList = mEntity.msgProblemList;
        if (msgProblemList != null) {
            stmt.bindString(5, msgProblemList);
        }

        boolean isMyMessage = mEntity.isMyMessage;
        // The boolean is always bound, stored as 1 or 0.
        stmt.bindLong(6, isMyMessage ? 1L : 0L);
    }

    /**
     * Same binding rules as method a through the wrapped statement. Indexes and null skipping must
     * match a exactly.
     */
    @Override
    public final void b(b_2 stmt, Object entity) {
        ServiceMessage mEntity = (ServiceMessage) entity;
        ((SQLiteStatement) stmt.a).clearBindings();

        Long id = mEntity.id;
        if (id != null) {
            ((SQLiteStatement) stmt.a).bindLong(1, id);
        }

        String type = mEntity.type;
        if (type != null) {
            stmt.a(2, type);
        }

        String msgText = mEntity.msgText;
        if (msgText != null) {
            stmt.a(3, msgText);
        }

        String msgImage = mEntity.msgImage;
        if (msgImage != null) {
            stmt.a(4, msgImage);
        }

        String msgProblemList = mEntity.msgProblemList;
        if (msgProblemList != null) {
            stmt.a(5, msgProblemList);
        }

        boolean isMyMessage = mEntity.isMyMessage;
        ((SQLiteStatement) stmt.a).bindLong(6, isMyMessage ? 1L : 0L);
    }

    @Override
    public final Object g(Cursor cursor) {
        // Cursor indexes are 0-based, one below the bind index. Null columns stay null, and
        // IS_MY_MESSAGE reads as true for any nonzero value.
        ServiceMessage item = new ServiceMessage(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.isNull(1) ? null : cursor.getString(1),
                cursor.isNull(2) ? null : cursor.getString(2),
                cursor.isNull(3) ? null : cursor.getString(3),
                cursor.isNull(4) ? null : cursor.getString(4),
                cursor.getShort(5) != 0
        );
        return item;
    }
}
