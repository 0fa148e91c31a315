/*
 * Builds a new repository on each call by wrapping a ClickhouseApi proxy from the shared
 * Clickhouse.retrofit in a ClickhouseRemoteSource.
 */
package ru.brilaro.android.clickhouse

import ru.brilaro.android.clickhouse.data.ClickhouseApi

object ClickhouseRepositoryFactory : () -> ClickhouseRepository {

    override fun invoke(): ClickhouseRepository {
        val api = Clickhouse.retrofit.create(ClickhouseApi::class.java)
        val source = ClickhouseRemoteSource(api)
        return ClickhouseRepository(source)
    }
}
