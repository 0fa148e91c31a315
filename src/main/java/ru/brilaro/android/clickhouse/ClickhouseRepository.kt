package ru.brilaro.android.clickhouse

import io.reactivex.Completable
import ru.brilaro.android.clickhouse.data.ClickHouseEvent

/**
 * Passes each event through to ClickhouseRemoteSource unchanged and returns its Completable; it
 * keeps no state of its own.
 */
class ClickhouseRepository (
    private val clickhouseRemoteSource: ClickhouseRemoteSource
) {
    fun sendEvent(event: ClickHouseEvent): Completable {
        return clickhouseRemoteSource.sendEvent(event)
    }
}
