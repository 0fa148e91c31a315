/*
 * Maps the community list payload into a CommunitySubscriptionList, never returning null.
 */
@file:JvmName("RawCommunitySubscriptionsResponseKt")

package ru.brilaro.android.data.subscriptions.api.community

import ru.brilaro.android.data.subscriptions.model.CommunitySubscription
import ru.brilaro.android.data.subscriptions.model.CommunitySubscriptionList

fun RawCommunitySubscriptionsResponse?.toDomain(): CommunitySubscriptionList {
    // A null payload or list gives an empty list; null fields become -1 or empty strings, so an
    // entry with only a name maps to id -1 with blank link and avatar.
    val list = this?.communities?.map { rawSubscriptionCommunity ->
        CommunitySubscription(
            rawSubscriptionCommunity.id ?: -1,
            rawSubscriptionCommunity.link_name ?: "",
            rawSubscriptionCommunity.avatar ?: "",
            rawSubscriptionCommunity.name ?: ""
        )
    } ?: emptyList()

    return CommunitySubscriptionList(list)
}
