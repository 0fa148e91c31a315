/*
 * Exposes community, tag and user subscription operations by passing each suspend call unchanged
 * to the remote source, with no caching, mapping or error handling of its own. Results and
 * exceptions from the remote source therefore reach the caller exactly as produced.
 */
package ru.brilaro.android.data.subscriptions

import androidx.compose.runtime.internal.StabilityInferred
import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ActionResult
import ru.brilaro.android.data.subscriptions.model.CommunitySubscriptionList
import ru.brilaro.android.data.subscriptions.model.TagSubscriptionList
import ru.brilaro.android.data.subscriptions.model.UserSubscriptionList
import ru.brilaro.android.data.subscriptions.source.SubscriptionsRemoteSource

@StabilityInferred(parameters = 0)
class SubscriptionsRepository(
    private val subscriptionsRemoteSource: SubscriptionsRemoteSource
) {

    /**
     * A null search is passed through as is; whether it means "no filter" is decided by the remote
     * source.
     */
    suspend fun getCommunitySubscriptions(search: String?): CommunitySubscriptionList =
        subscriptionsRemoteSource.getCommunitySubscriptions(search)

    suspend fun subscribeCommunity(name: String, action: Action): ActionResult =
        subscriptionsRemoteSource.subscribeCommunity(name, action)

    suspend fun getTagSubscriptions(search: String?): TagSubscriptionList =
        subscriptionsRemoteSource.getTagSubscriptions(search)

    suspend fun subscribeTag(name: String, action: Action): ActionResult =
        subscriptionsRemoteSource.subscribeTag(name, action)

    suspend fun getUserSubscriptions(search: String?): UserSubscriptionList =
        subscriptionsRemoteSource.getUserSubscriptions(search)

    /**
     * Users are addressed by numeric id, while communities and tags are addressed by name.
     */
    suspend fun subscribeUser(userId: Int, action: Action): ActionResult =
        subscriptionsRemoteSource.subscribeUser(userId, action)
}
