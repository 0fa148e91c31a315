/*
 * Room database at schema version 1, holding only the blocked table from BlockUserEntity and
 * exposing its DAO; the schema is not exported.
 */
package ru.brilaro.android.blocked_users.db

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.BlockedUsersDao
import ru.brilaro.android.blocked_users.db.entity.BlockUserEntity

@Database(entities = [BlockUserEntity::class], version = 1, exportSchema = false)
abstract class BlockedUsersDatabase : RoomDatabase() {

    abstract val blockedUsersDao: BlockedUsersDao
}
