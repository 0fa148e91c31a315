/*
 * Builds the auth data layer by hand: the Retrofit and JSON-RPC API clients, the storage, the
 * remote source that combines them, and the repository on top. It holds no state, so each call
 * returns a new instance, and callers must build the APIs and storage before the source, and the
 * source before the repository.
 */
package ru.brilaro.android.data.auth

import android.content.Context
import retrofit2.Retrofit
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.auth.api.AuthApi
import ru.brilaro.android.data.auth.api.AuthJsonRpcApi
import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient
import ru.brilaro.android.data.auth.source.AuthRemoteSource

class AuthDataModule {

    fun authApi(retrofit: Retrofit): AuthApi {
        // Retrofit generates the implementation from the annotations on AuthApi.
        return retrofit.create(AuthApi::class.java)
    }

    fun authJsonRpcApi(brilaroJsonRpcClient: BrilaroJsonRpcClient): AuthJsonRpcApi {
        return AuthJsonRpcApi(brilaroJsonRpcClient)
    }

    fun authRemoteSource(
        api: AuthApi,
        api2: AuthJsonRpcApi,
        authStorage: AuthStorage,
        context: Context
    ): AuthRemoteSource =
        AuthRemoteSource(
            api,
            api2,
            authStorage,
            context
        )

    fun authRepository(authRemoteSource: AuthRemoteSource): AuthRepository =
        AuthRepository(authRemoteSource)

    fun authStorage(context: Context): AuthStorage = AuthStorage(context)
}
