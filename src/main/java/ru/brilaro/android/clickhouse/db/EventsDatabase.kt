/*
 * Room database over the single events table; Room generates the DAO behind eventsDao.
 */
package ru.brilaro.android.clickhouse.db

import androidx.room.Database
import androidx.room.RoomDatabase
import ru.brilaro.android.clickhouse.db.dao.EventsDao
import ru.brilaro.android.clickhouse.db.entity.EventEntity

/**
 * Version changes rely on the destructive fallback in EventsDatabaseInstance, which wipes stored
 * events.
 */
@Database(
    entities = [
        EventEntity::class,
    ],
    version = 3,
    exportSchema = false
)
abstract class EventsDatabase : RoomDatabase() {
    abstract val eventsDao: EventsDao
}
