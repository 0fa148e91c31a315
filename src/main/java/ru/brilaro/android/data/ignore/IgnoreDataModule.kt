/*
 * Wires the ignore data layer by hand: Retrofit builds IgnoreApi, which goes with AuthStorage into
 * IgnoreRemoteSource, which in turn feeds IgnoreRepository.
 */
package ru.brilaro.android.data.ignore

import retrofit2.Retrofit
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.ignore.api.IgnoreApi
import ru.brilaro.android.data.ignore.source.IgnoreRemoteSource

class IgnoreDataModule {
    fun ignoreApi(retrofit: Retrofit): IgnoreApi = retrofit.create(IgnoreApi::class.java)

    fun ignoreRemoteSource(
        api: IgnoreApi,
        authStorage: AuthStorage,
    ): IgnoreRemoteSource = IgnoreRemoteSource(api, authStorage)

    /**
     * Every call builds a new repository; nothing here caches instances.
     */
    fun ignoredRepository(
        ignoreRemoteSource: IgnoreRemoteSource,
    ): IgnoreRepository = IgnoreRepository(ignoreRemoteSource)
}
