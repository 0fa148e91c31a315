/*
 * Persists EventEntity rows in the SQLite table events through Room and reads them back by their
 * isSent flag. Inserts and deletes each run in their own transaction. Both reads build a bound
 * query and hand it to one helper that maps cursor rows to entities. The insert adapter and the
 * delete statement are built once in the constructor and reused on every call, and the flag is
 * stored and matched as the integers 1 and 0.
 */
package ru.brilaro.android.clickhouse.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import ru.brilaro.android.clickhouse.db.entity.EventEntity;

/**
 * What Room's annotation processor generates for {@link EventsDao} (the processor is not run in this build).
 */
public final class EventsDao_Impl implements EventsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;
    /**
     * One compiled DELETE is shared by all calls; delete acquires it before use and must release
     * it afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public EventsDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // A row that conflicts with an existing one on a unique column replaces that row
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `events` (`key`,`timestamp`,`isSent`,`propertiesJson`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final EventEntity entity) {
                statement.bindString(1, entity.getKey());
                statement.bindLong(2, entity.getTimestamp());
                // SQLite has no boolean type, so true is stored as 1 and false as 0; the query
                // helper decodes it with != 0.
                statement.bindLong(3, entity.isSent() ? 1 : 0);
                statement.bindString(4, entity.getPropertiesJson());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM events WHERE isSent = ?";
            }
        };
    }

    @Override
    public void create(final EventEntity... events) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole vararg batch goes in one transaction, so a failure part way through leaves
            // none of it stored.
            __insertionAdapterOfEventEntity.insert(events);
            __db.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful was reached; otherwise the batch rolls
            // back.
            __db.endTransaction();
        }
    }

    @Override
    public List<EventEntity> readAll(final boolean isSent) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events as e WHERE e.isSent = ? ORDER BY e.timestamp", 1);
        _statement.bindLong(1, isSent ? 1 : 0);
        return query(_statement);
    }

    @Override
    public List<EventEntity> readAll(final boolean isSent, final int count) {
        // Newest first, with at most count rows: with 50 unsent rows and count 20, the 20 latest
        // come back. A negative count means no limit in SQLite.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events as e WHERE e.isSent = ? ORDER BY e.timestamp DESC LIMIT ?", 2);
        _statement.bindLong(1, isSent ? 1 : 0);
        _statement.bindLong(2, count);
        return query(_statement);
    }

    @Override
    public void delete(final boolean isSent) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, isSent ? 1 : 0);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Releasing in finally lets the next delete reuse the statement even when this one
            // throws.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    private List<EventEntity> query(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter; a
            // missing column throws.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
            final int _cursorIndexOfPropertiesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "propertiesJson");
            final List<EventEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new EventEntity(
                        _cursor.getString(_cursorIndexOfKey),
                        _cursor.getLong(_cursorIndexOfTimestamp),
                        _cursor.getInt(_cursorIndexOfIsSent) != 0,
                        _cursor.getString(_cursorIndexOfPropertiesJson)));
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the query object to Room's shared pool, after which it must not be used
            // again.
            _statement.release();
        }
    }
}
