/*
 * Holds the tags, users and communities in a user's subscriptions, plus the is_in_subs flag; any
 * list may be absent.
 */
package ru.brilaro.android.data.user

import ru.brilaro.android.data.community.RawSubscriptionCommunity
import ru.brilaro.android.data.tags.RawSubscriptionTag

data class RawUserSubscriptionsResponse(
    val tags: List<RawSubscriptionTag>?,
    val users: List<RawSubscriptionUser>?,
    val communities: List<RawSubscriptionCommunity>?,
    val is_in_subs: Boolean?
)
