/*
 * Backs the blocked-users Room database with one `blocked` table of integer user ids.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, validates and opens that
 * schema at version 1, and hands it to the configured SQLite helper factory. The DAO is built
 * lazily against this instance and shared by all callers. clearAllTables empties the table inside
 * a transaction and then compacts the file.
 */
package ru.brilaro.android.blocked_users.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import dao.BlockedUsersDao;
import dao.BlockedUsersDao_Impl;
import java.util.HashMap;
import java.util.HashSet;

/**
 * What Room's annotation processor generates for {@link BlockedUsersDatabase} (the processor is not run in this
 * build); Room.databaseBuilder finds it by this name.
 */
public final class BlockedUsersDatabase_Impl extends BlockedUsersDatabase {
    /**
     * Written into room_master_table when the tables are created and passed to RoomOpenHelper as
     * both hashes; Room compares it with the stored value on open to tell whether the file's
     * schema matches.
     */
    private static final String IDENTITY_HASH = "f65a2c9a222528b48df204521266aaf0";

    /**
     * Volatile so the double-checked locking in getBlockedUsersDao never hands another thread a
     * half-built DAO.
     */
    private volatile BlockedUsersDao _blockedUsersDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 1 is the schema version this delegate describes.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // The primary key keeps at most one row per userId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `blocked` (`userId` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id keeps a single identity row, replaced rather than duplicated if the
                // tables are created again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `blocked`");
                // User callbacks hear about the destructive drop only after the table is gone.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The database is recorded and the invalidation tracker set up before user
                // callbacks run, so a callback's queries see a fully opened database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // The expected table is one non-null INTEGER column that is primary key position
                // 1, with no foreign keys or indices; any difference from what TableInfo.read
                // finds on disk fails validation with both descriptions in the message.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<>(1);
                _columns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("blocked", _columns, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existing = TableInfo.read(db, "blocked");
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "blocked(ru.brilaro.android.blocked_users.db.entity.BlockUserEntity).\n Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The helper is built from the configuration's own factory, name and this callback, so
        // Room's open, create and validation steps all go through the delegate above.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build());
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Only the `blocked` table is tracked, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "blocked");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `blocked`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends; VACUUM is skipped while an outer
            // transaction is still open, since SQLite refuses to vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public BlockedUsersDao getBlockedUsersDao() {
        // First check without the lock keeps later calls cheap; the second check inside it stops
        // two threads from each building a DAO.
        if (_blockedUsersDao == null) {
            synchronized (this) {
                if (_blockedUsersDao == null) {
                    _blockedUsersDao = new BlockedUsersDao_Impl(this);
                }
            }
        }
        return _blockedUsersDao;
    }
}
