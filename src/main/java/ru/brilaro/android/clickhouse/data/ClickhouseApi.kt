/*
 * Retrofit interface with two POST calls, each sending one event and returning a Completable.
 */
package ru.brilaro.android.clickhouse.data

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface ClickhouseApi {
    @POST("v1/events?debug=1")
    fun sendEvent(
        @Body event: ClickHouseEvent,
    ): Completable

    /**
     * Differs from sendEvent only in its query string.
     */
    @POST("v1/events?json")
    fun sendEventWithMonitor(
        @Body event: ClickHouseEvent
    ): Completable
}
