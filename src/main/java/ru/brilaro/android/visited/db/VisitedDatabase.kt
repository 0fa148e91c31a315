/*
 * Room database at schema version 1 with a single entity table, reached through its DAO.
 */
package ru.brilaro.android.visited.db

import androidx.room.Database
import androidx.room.RoomDatabase
import gg.VisitedDao
import hg.VisitedEntity

@Database(
    version = 1,
    entities = [
        VisitedEntity::class
    ],
    exportSchema = false,
)
abstract class VisitedDatabase : RoomDatabase() {
    /**
     * Room generates the implementation of this property when it builds the database.
     */
    abstract val visitedDao: VisitedDao
}
