package ru.brilaro.android.clickhouse.data

import M5.b_2
import retrofit2.http.Body
import retrofit2.http.POST

interface ClickhouseApi {
    /**
     * Both endpoints post the same body and differ only in the query string.
     */
    @POST("v1/events?debug=1")
    fun sendEvent(
        @Body event: ClickHouseEvent,
    ): b_2

    @POST("v1/events?json")
    fun sendEventWithMonitor(
        @Body event: ClickHouseEvent
    ): b_2
}
