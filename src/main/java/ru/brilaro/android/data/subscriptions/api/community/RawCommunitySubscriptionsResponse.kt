/*
 * Payload of the community list reply; a missing communities list arrives as null, not empty.
 */
package ru.brilaro.android.data.subscriptions.api.community

import androidx.compose.runtime.internal.StabilityInferred
import ru.brilaro.android.data.community.api.RawSubscriptionCommunity

@StabilityInferred(parameters = 0)
data class RawCommunitySubscriptionsResponse(
    val communities: List<RawSubscriptionCommunity>?
)
