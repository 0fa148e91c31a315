/*
 * Reports ad clicks and ad views to the server and turns each reply into a domain result, throwing
 * ServerException whenever the reply carries an error object instead.
 */
package ru.brilaro.android.data.advertising.source

import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.ServerResult
import ru.brilaro.android.data.advertising.api.AdClickRequest
import ru.brilaro.android.data.advertising.api.AdViewRequest
import ru.brilaro.android.data.advertising.api.AdvertisingApi
import ru.brilaro.android.data.toDomain

class AdvertisingRemoteSource(
    private val api: AdvertisingApi,
    private val authStorage: AuthStorage
) {

    suspend fun saveAdClick(adId: Int, storyId: Int): ServerResult {
        val userId = authStorage.getUserId()
        // The request takes the story id before the ad id, the reverse of this method's parameter
        // order, and adds the stored user id.
        val request = AdClickRequest(storyId, adId, userId)
        val response = api.saveAdClick(request)
        response.error?.let {
            throw ServerException(it.message ?: "", it.message_code ?: -1)
        }
        return response.response.toDomain()
    }

    suspend fun saveAdView(adUrl: String): ServerResult {
        // Unlike a click, a view sends only the ad URL, with no user id.
        val request = AdViewRequest(adUrl)
        val response = api.saveAddView(request)
        response.error?.let {
            throw ServerException(it.message ?: "", it.message_code ?: -1)
        }
        return response.response.toDomain()
    }
}
