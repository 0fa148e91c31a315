package com.briletec.server

import android.content.Context

/**
 * How many days the disk cache keeps its files: the period CacheCleaner.isCleanupDue reads.
 */
object CacheSettings {
    @JvmStatic
    fun setCacheTime(days: Int, context: Context) {
        context.getSharedPreferences("CACHE_PREFS", 0).edit().putInt("cache_period", days).apply()
    }

    @JvmStatic
    fun getCacheTime(context: Context): Int = context.getSharedPreferences("CACHE_PREFS", 0).getInt("cache_period", 7)
}
