/*
 * Declares Retrofit endpoints that POST ad click and view records as request bodies and return a
 * RawResultResponse.
 */
package ru.brilaro.android.data.advertising.api

import retrofit2.http.Body
import retrofit2.http.POST
import ru.brilaro.android.data.RawResultResponse

interface AdvertisingApi {

    @POST(CLICK_SAVE_PATH)
    suspend fun saveAdClick(@Body request: AdClickRequest): RawResultResponse

    @POST(VIEW_SAVE_PATH)
    suspend fun saveAddView(@Body request: AdViewRequest): RawResultResponse

    companion object {

        /**
         * The leading slash makes Retrofit resolve these paths from the host root, dropping any
         * path in the base URL.
         */
        const val CLICK_SAVE_PATH = "/v1/click.save"
        const val VIEW_SAVE_PATH = "/v1/view.save"

    }

}
