/*
 * Forwards each event to the API client and returns the API's Completable as is, with no retries
 * or mapping.
 */
package ru.brilaro.android.clickhouse

import io.reactivex.Completable
import ru.brilaro.android.clickhouse.data.ClickHouseEvent
import ru.brilaro.android.clickhouse.data.ClickhouseApi

class ClickhouseRemoteSource (
    private val api: ClickhouseApi
) {
    fun sendEvent(event: ClickHouseEvent): Completable {
        return api.sendEvent(event)
    }
}
