/*
 * Builds a new, default-configured Gson instance every time it is invoked.
 */
package ru.brilaro.android.clickhouse

import com.google.gson.Gson

object ClickhouseGsonFactory : () -> Gson {

    override fun invoke(): Gson = Gson()
}
