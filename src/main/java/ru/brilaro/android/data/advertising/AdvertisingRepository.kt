/*
 * Forwards ad click and view reports to the remote source and returns its ServerResult unchanged.
 */
package ru.brilaro.android.data.advertising

import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.advertising.source.AdvertisingRemoteSource

class AdvertisingRepository(private val advertisingRemoteSource: AdvertisingRemoteSource) {

    suspend fun saveAdClick(advId: Int, storyId: Int): ServerResult =
            advertisingRemoteSource.saveAdClick(advId, storyId)

    /**
     * Unlike a click, a view report arrives as one ready-made String.
     */
    suspend fun saveAdView(request: String): ServerResult =
            advertisingRemoteSource.saveAdView(request)

}
