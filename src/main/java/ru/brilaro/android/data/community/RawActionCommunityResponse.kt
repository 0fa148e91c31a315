/*
 * Reply to subscribe and ignore calls; both fields are nullable.
 */
package ru.brilaro.android.data.community

data class RawActionCommunityResponse(
    val action: String?,
    val success: Boolean?,
)
