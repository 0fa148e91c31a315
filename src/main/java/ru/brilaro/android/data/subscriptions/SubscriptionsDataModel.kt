/*
 * Builds the subscriptions data layer as a chain: a Retrofit instance yields the API proxy, that
 * API plus auth storage yields the remote source, and the remote source yields the repository, so
 * callers must create them in that order; each call builds a new object.
 */
package ru.brilaro.android.data.subscriptions

import androidx.compose.runtime.internal.StabilityInferred
import retrofit2.Retrofit
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.subscriptions.api.SubscriptionsApi
import ru.brilaro.android.data.subscriptions.source.SubscriptionsRemoteSource

@StabilityInferred(parameters = 1)
class SubscriptionsDataModel {

    fun subscriptionsApi(retrofit: Retrofit): SubscriptionsApi {
        return retrofit.create(SubscriptionsApi::class.java)
    }

    fun subscriptionsRemoteSource(api: SubscriptionsApi, authStorage: AuthStorage): SubscriptionsRemoteSource {
        return SubscriptionsRemoteSource(api, authStorage)
    }

    fun subscriptionsRepository(subscriptionsRemoteSource: SubscriptionsRemoteSource): SubscriptionsRepository {
        return SubscriptionsRepository(subscriptionsRemoteSource)
    }
}
