/*
 * Records when the cache was last cleaned and decides whether another cleanup is due, with both
 * methods sharing one preferences file. saveLastCleanTime must run after each cleanup, or
 * isCleanupDue keeps returning true.
 */
package com.briletec.server

import android.content.Context
import java.util.concurrent.TimeUnit

object CacheCleaner {
    @JvmStatic
    fun saveLastCleanTime(context: Context) {
        val sp = context.getSharedPreferences("CACHE_PREFS", 0)
        val editor = sp.edit()
        editor.putLong("last_clean_time", System.currentTimeMillis())
        editor.apply()
    }

    @JvmStatic
    fun isCleanupDue(context: Context): Boolean {
        val sp = context.getSharedPreferences("CACHE_PREFS", 0)
        val periodDays = sp.getInt("cache_period", 7) // Значение по умолчанию: 7 дней
        val periodMillis = TimeUnit.DAYS.toMillis(periodDays.toLong())
        val now = System.currentTimeMillis()
        // With no saved time the default 0 makes the gap equal to the whole current time, so the
        // first check is due.
        val lastCleanTime = sp.getLong("last_clean_time", 0)

        // Проверяем, прошло ли достаточно времени с последней очистки
        return now - lastCleanTime >= periodMillis
    }
}
