/*
 * Keeps the current API host in memory and derives the v1 and v2 URL prefixes from it whenever it
 * changes. Both prefixes stay empty until restoreHost or saveHost assigns a host. saveHost also
 * persists the host to private shared preferences, but only while the application is active.
 */
package ru.brilaro.android.server

import android.content.Context
import ru.brilaro.android.ApplicationEx

/**
 * Класс для хранения актуального хоста на котором располагаются API-ручки
 */
object ApiHostConfig {

  var host: String = ""
    private set(value) {
      field = value
      apiV1Url = "$field/v1/"
      apiV2Url = "$field/v2/"
    }

  @JvmStatic
  var apiV1Url = ""
    private set

  var apiV2Url = ""
    private set

  /**
   * Восстанавливает хост из кеша
   */
  @JvmStatic
  fun restoreHost(context: Context) {
    val hostName =  if (ApplicationEx.appActive) {
      context.getSharedPreferences("HOST_PREF", Context.MODE_PRIVATE)
        .let {
          it.getString("HOST_NAME_PREF", "")
        }
    } else {
      "https://api.service.example"
    }

    // A missing or empty stored value falls back to the default host.
    if (hostName.isNullOrEmpty()) {
      host = "https://api.service.example"
    } else
      host = hostName
  }

  /**
   * Cохраняет хост в кеш
   */
  fun saveHost(context: Context?, hostName: String?) {
    if (!ApplicationEx.appActive) return
    // A null context, an empty name or an unchanged host returns without writing, so preferences
    // are written only on a real change.
    if (context == null || hostName.isNullOrEmpty() || hostName == host) return

    host = hostName

    context.getSharedPreferences("HOST_PREF", Context.MODE_PRIVATE).edit().apply {
      putString("HOST_NAME_PREF", host)
      apply()
    }
  }

}
