/*
 * Builds the user data layer by hand, each method returning a new object made from the
 * dependencies passed in, with nothing cached. Callers wire them in order: the two API objects
 * first, then the local and remote sources, and finally the repository that needs both sources.
 */
package ru.brilaro.android.data.user

import retrofit2.Retrofit
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient
import ru.brilaro.android.data.user.api.UserApi
import ru.brilaro.android.data.user.api.UserJsonRpcApi
import ru.brilaro.android.data.user.source.UserLocalSource
import ru.brilaro.android.data.user.source.UserRemoteSource

class UserDataModule() {

    fun userApi(retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)

    fun userJsonRpcApi(brilaroJsonRpcClient: BrilaroJsonRpcClient): UserJsonRpcApi = UserJsonRpcApi(brilaroJsonRpcClient)

    fun userLocalSource(): UserLocalSource = UserLocalSource()

    /**
     * The Retrofit-created UserApi and the JSON-RPC UserJsonRpcApi go to the remote source
     * together with AuthStorage.
     */
    fun userRemoteSource(
        api: UserApi,
        api2: UserJsonRpcApi,
        authStorage: AuthStorage
    ): UserRemoteSource =
        UserRemoteSource(api, api2, authStorage)

    fun userRepository(
        userRemoteSource: UserRemoteSource,
        userLocalSource: UserLocalSource
    ): UserRepository =
        UserRepository(userRemoteSource, userLocalSource)
}
