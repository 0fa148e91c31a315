/*
 * Holds one process-wide BlockedUsersDatabase: initDatabase builds it from the application context
 * and replaces any earlier instance, and getDatabase throws IllegalStateException until that has
 * run.
 */
package ru.brilaro.android.blocked_users.db

import android.content.Context
import androidx.room.Room

object BlockedUsersDatabaseHolder {

    private var database: BlockedUsersDatabase? = null

    @JvmStatic
    fun getDatabase(): BlockedUsersDatabase =
        database
            ?: throw IllegalStateException("EventsDatabase must be initialized")

    @JvmStatic
    fun initDatabase(context: Context) {
        database = Room.databaseBuilder(
            context.applicationContext,
            BlockedUsersDatabase::class.java,
            "blocked-users-db"
        )
            .fallbackToDestructiveMigration()
            .build()
    }
}
