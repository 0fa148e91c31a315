/*
 * Request body for the shared list endpoint; search_community and type may be null.
 */
package ru.brilaro.android.data.subscriptions.api.community

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class CommunitySubscriptionsRequest(
    val user_id: Int,
    val search_community: String?,
    val type: String?
)
