/*
 * Request body for subscribing to a community, naming user, community and action text.
 */
package ru.brilaro.android.data.subscriptions.api.community

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class CommunityActionRequest(
    val user_id: Int,
    val name: String,
    val action: String
)
