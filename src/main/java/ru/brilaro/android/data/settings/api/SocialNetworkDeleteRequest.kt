/*
 * Pairs a required user_id with a required social network type string.
 */
package ru.brilaro.android.data.settings.api

data class SocialNetworkDeleteRequest(
    val user_id: Int,
    val type: String,
)
