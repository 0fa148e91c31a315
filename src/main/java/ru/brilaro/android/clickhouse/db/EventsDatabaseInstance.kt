/*
 * Process-wide holder for the events database: init must run before getInstance, which otherwise
 * throws.
 */
package ru.brilaro.android.clickhouse.db

import android.content.Context
import androidx.room.Room

object EventsDatabaseInstance {
    /**
     * Set only by init; calling init again replaces it with a new instance.
     */
    private var db: EventsDatabase? = null

    @JvmStatic
    fun getInstance(): EventsDatabase =
        db ?: throw IllegalStateException("EventsDatabase must be initialized")

    @JvmStatic
    fun init(context: Context) {
        // Using the application context keeps the database from holding a shorter-lived context.
        val appContext = context.applicationContext
        // On a schema mismatch all tables are dropped instead of migrated, and queries may run on
        // the main thread.
        db = Room
            .databaseBuilder(appContext, EventsDatabase::class.java, "events-db")
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }
}
