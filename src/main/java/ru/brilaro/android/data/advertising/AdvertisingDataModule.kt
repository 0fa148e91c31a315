/*
 * Builds the advertising objects by hand. Retrofit creates the API, the API and an AuthStorage
 * feed the remote source, and the remote source feeds the repository. Each call makes a new
 * instance and nothing is cached, so callers must keep and pass results along to share one chain.
 */
package ru.brilaro.android.data.advertising

import android.content.Context
import retrofit2.Retrofit
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.advertising.api.AdvertisingApi
import ru.brilaro.android.data.advertising.source.AdvertisingRemoteSource

class AdvertisingDataModule {

    fun advertisingApi(retrofit: Retrofit): AdvertisingApi {
        // Retrofit generates the AdvertisingApi implementation at runtime from the interface's
        // annotations.
        return retrofit.create(AdvertisingApi::class.java)
    }

    fun advertisingRemoteSource(api: AdvertisingApi, authStorage: AuthStorage): AdvertisingRemoteSource {
        return AdvertisingRemoteSource(api, authStorage)
    }

    fun advertisingRepository(advertisingRemoteSource: AdvertisingRemoteSource): AdvertisingRepository {
        return AdvertisingRepository(advertisingRemoteSource)
    }

    /**
     * Returns a new AuthStorage built from the given context on every call.
     */
    fun authStorage(context: Context): AuthStorage {
        return AuthStorage(context)
    }

}
