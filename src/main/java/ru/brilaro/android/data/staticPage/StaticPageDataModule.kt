/*
 * Factory methods that wire the static page chain by hand: a Retrofit-created StaticPageApi and an
 * AuthStorage feed StaticPageRemoteSource, which feeds StaticPageRepository. Callers must build
 * them in that order, since each method takes the earlier product as a parameter; the module has
 * no fields, and every call builds a new object.
 */
package ru.brilaro.android.data.staticPage

import android.content.Context
import retrofit2.Retrofit
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.staticPage.api.StaticPageApi
import ru.brilaro.android.data.staticPage.source.StaticPageRemoteSource

class StaticPageDataModule {

    fun authStorage(context: Context) = AuthStorage(context)

    fun staticPageApi(
        retrofit: Retrofit,
    ): StaticPageApi {
        return retrofit.create(StaticPageApi::class.java)
    }

    fun staticPageRemoteSource(
        api: StaticPageApi,
        authStorage: AuthStorage,
    ): StaticPageRemoteSource {
        return StaticPageRemoteSource(api, authStorage)
    }

    fun staticPageRepository(
        staticPageRemoteSource: StaticPageRemoteSource
    ): StaticPageRepository {
        return StaticPageRepository(staticPageRemoteSource)
    }

}
