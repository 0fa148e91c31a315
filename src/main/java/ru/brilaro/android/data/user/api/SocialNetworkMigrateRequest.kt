/*
 * Carries the user id that execute sends as the only parameter of the migrate query.
 */
package ru.brilaro.android.data.user.api

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class SocialNetworkMigrateRequest(
    val user_id: Int,
)
