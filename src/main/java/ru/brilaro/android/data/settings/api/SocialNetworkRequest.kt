/*
 * Bundles a user_id, a social network type and a code, all non-null.
 */
package ru.brilaro.android.data.settings.api

data class SocialNetworkRequest(
    val user_id: Int,
    val type: String,
    val code: String,
)
