/*
 * Opens and manages the SQLite database for EventsDatabase, which holds a single table, events,
 * keyed by a text key. createOpenHelper wraps a RoomOpenHelper delegate in the configured open
 * helper factory. The delegate creates or drops the table and checks the live schema against the
 * expected columns. On open it stores the handle and starts invalidation tracking before user
 * callbacks run. The same class also wipes the table and hands out one lazily built DAO.
 */
package ru.brilaro.android.clickhouse.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import ru.brilaro.android.clickhouse.db.dao.EventsDao;
import ru.brilaro.android.clickhouse.db.dao.EventsDao_Impl;
import java.util.HashMap;
import java.util.HashSet;

/**
 * What Room's annotation processor generates for {@link EventsDatabase} (the processor is not run in this
 * build); Room.databaseBuilder finds it by this name.
 */
public final class EventsDatabase_Impl extends EventsDatabase {
    /**
     * Written into room_master_table when the database is created and passed as both expected and
     * legacy hash, so RoomOpenHelper can spot a stored schema that differs from this one.
     */
    private static final String IDENTITY_HASH = "74e2e7075c6daa39d883031dfd0e03bd";

    /**
     * Volatile so the double-checked locking in getEventsDao publishes a fully built DAO to other
     * threads.
     */
    private volatile EventsDao _eventsDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 3 is the schema version; RoomOpenHelper calls createAllTables for a new file and
        // onValidateSchema to check the schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`key` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isSent` INTEGER NOT NULL, `propertiesJson` TEXT NOT NULL, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one hash row, even if creation
                // runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Only the data table is dropped; callbacks hear of the destructive migration
                // after the drop.
                db.execSQL("DROP TABLE IF EXISTS `events`");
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
                // The handle must be stored before the invalidation tracker and user callbacks
                // run, since both may use it.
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
                final HashMap<String, TableInfo.Column> _columns = new HashMap<>(4);
                // Position 1 marks key as the primary key; 0 marks the other columns as outside
                // it, and true matches their NOT NULL.
                _columns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("isSent", new TableInfo.Column("isSent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("propertiesJson", new TableInfo.Column("propertiesJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("events", _columns, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existing = TableInfo.read(db, "events");
                // A mismatch returns a failed result listing the expected and found table, which
                // makes opening fail.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "events(ru.brilaro.android.clickhouse.db.entity.EventEntity).\n Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build());
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; only events is observed.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "events");
    }

    @Override
    public void clearAllTables() {
        // Fails fast when called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, flushing the WAL into the main file; VACUUM is
            // skipped while an outer transaction is open, since SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public EventsDao getEventsDao() {
        // The unlocked check skips locking once the DAO exists; the second check stops two threads
        // each building one.
        if (_eventsDao == null) {
            synchronized (this) {
                if (_eventsDao == null) {
                    _eventsDao = new EventsDao_Impl(this);
                }
            }
        }
        return _eventsDao;
    }
}
