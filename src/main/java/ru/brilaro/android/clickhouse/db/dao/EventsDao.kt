/*
 * Room DAO that stores events, reads them filtered by the isSent flag, and deletes them by that
 * flag.
 */
package ru.brilaro.android.clickhouse.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.brilaro.android.clickhouse.db.entity.EventEntity

@Dao
interface EventsDao {

    /**
     * A row with an existing key is overwritten, so re-inserting an event with a changed flag
     * updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun create(vararg events: EventEntity)

    @Query("SELECT * FROM events as e WHERE e.isSent = :isSent ORDER BY e.timestamp")
    fun readAll(isSent: Boolean): List<EventEntity>

    /**
     * Newest first; with count 3 and five matching rows, it returns the three latest.
     */
    @Query("SELECT * FROM events as e WHERE e.isSent = :isSent ORDER BY e.timestamp DESC LIMIT :count")
    fun readAll(isSent: Boolean, count: Int): List<EventEntity>

    /**
     * delete(true) removes every sent event.
     */
    @Query("DELETE FROM events WHERE isSent = :isSent")
    fun delete(isSent: Boolean)
}
