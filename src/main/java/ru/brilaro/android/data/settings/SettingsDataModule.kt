/*
 * Builds the settings data layer bottom-up with factory methods: a context becomes
 * SettingsStorage, which feeds the local source; a Retrofit instance and the JSON-RPC client
 * become two API objects, which, with AuthStorage, feed the remote source; the remote and local
 * sources combine into SettingsRepository. The class keeps no state, so each call constructs a
 * fresh object, and the caller must build dependencies before passing them on.
 */
package ru.brilaro.android.data.settings

import android.content.Context

import retrofit2.Retrofit

import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.SettingsStorage
import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient
import ru.brilaro.android.data.settings.api.SettingsApi
import ru.brilaro.android.data.settings.api.SettingsJsonRpcApi
import ru.brilaro.android.data.settings.source.SettingsLocalSource
import ru.brilaro.android.data.settings.source.SettingsRemoteSource

class SettingsDataModule {

    fun settingsStorage(context: Context): SettingsStorage {
        return SettingsStorage(context)
    }

    fun settingsLocalSource(
        authStorage: AuthStorage,
        settingsStorage: SettingsStorage
    ): SettingsLocalSource {
        return SettingsLocalSource(settingsStorage)
    }

    fun settingsApi(retrofit: Retrofit): SettingsApi {
        // Retrofit generates the SettingsApi implementation from the interface, unlike
        // SettingsJsonRpcApi, which wraps the JSON-RPC client.
        return retrofit.create(SettingsApi::class.java)
    }

    fun settingsJsonRpcApi(brilaroJsonRpcClient: BrilaroJsonRpcClient): SettingsJsonRpcApi {
        return SettingsJsonRpcApi(brilaroJsonRpcClient)
    }

    /**
     * The remote source gets both transports, the generated SettingsApi and the JSON-RPC wrapper,
     * plus auth storage.
     */
    fun settingsRemoteSource(
        api: SettingsApi,
        api2: SettingsJsonRpcApi,
        authStorage: AuthStorage
    ): SettingsRemoteSource {
        return SettingsRemoteSource(api, api2, authStorage)
    }

    /**
     * Needs both sources already built, so settingsLocalSource and settingsRemoteSource must run
     * first.
     */
    fun settingsRepository(
        settingsRemoteSource: SettingsRemoteSource,
        settingsLocalSource: SettingsLocalSource
    ): SettingsRepository {
        return SettingsRepository(settingsRemoteSource, settingsLocalSource)
    }
}
