/*
 * Keeps an in-memory key-value map whose reads and writes run on Dispatchers.Default; storing null
 * removes the key, so a missing key and a null item read the same.
 */
package ru.brilaro.android.common.arch.data

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import optional.Optional

class AsyncMapStore {

  private val items = ConcurrentHashMap<Any, Any?>()

  suspend fun getItem(key: Any) = withContext(Dispatchers.Default) {
    Optional.of(items.getOrDefault(key, null))
  }

  suspend fun putItem(key: Any, item: Any?) = withContext(Dispatchers.Default) {
    if (item == null) {
      items.remove(key)
      return@withContext
    }
    items[key] = item
  }
}
