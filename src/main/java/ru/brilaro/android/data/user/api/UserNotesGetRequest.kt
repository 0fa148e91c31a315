/*
 * Request body for fetching one page of a user's notes by user id.
 */
package ru.brilaro.android.data.user.api

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class UserNotesGetRequest(
    val user_id: Int,
    val page: Int
)
