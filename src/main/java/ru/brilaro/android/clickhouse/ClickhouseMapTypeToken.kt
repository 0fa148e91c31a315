/*
 * Captures the generic type Map<Int, Any> so that Gson can deserialize into it.
 */
package ru.brilaro.android.clickhouse

import com.google.gson.reflect.TypeToken

class ClickhouseMapTypeToken : TypeToken<Map<Int, Any>>()
