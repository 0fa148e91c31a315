/*
 * Implements BlockedUsersDao on a RoomDatabase. The insertion adapter built in the constructor
 * turns each BlockUserEntity into an INSERT OR REPLACE of its userId into the blocked table, and
 * getAll reads every row back into a new entity. Both methods assert they are not inside a
 * suspending transaction, and insert wraps its write in its own transaction.
 */
package dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import ru.brilaro.android.blocked_users.db.entity.BlockUserEntity;

/**
 * What Room's annotation processor generates for {@link BlockedUsersDao} (the processor is not run in this build).
 */
public final class BlockedUsersDao_Impl implements BlockedUsersDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<BlockUserEntity> __insertionAdapterOfBlockUserEntity;

    public BlockedUsersDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBlockUserEntity = new EntityInsertionAdapter<BlockUserEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `blocked` (`userId`) VALUES (?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final BlockUserEntity entity) {
                // Index 1 is the single ? placeholder in the query above, and userId is bound as a
                // long.
                statement.bindLong(1, entity.getUserId());
            }
        };
    }

    @Override
    public List<BlockUserEntity> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM blocked", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // The list is pre-sized from the row count, and an empty table yields an empty list
            // rather than null.
            final List<BlockUserEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new BlockUserEntity(_cursor.getInt(_cursorIndexOfUserId)));
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even when the column lookup
            // throws, which happens if the table has no userId column.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final BlockUserEntity user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBlockUserEntity.insert(user);
            // Without this mark, endTransaction rolls the insert back; if the adapter throws, this
            // line is skipped and the write is undone.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
