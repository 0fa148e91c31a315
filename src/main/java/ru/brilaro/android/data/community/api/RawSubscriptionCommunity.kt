/*
 * Holds a community record with every field nullable, so absent values arrive as null.
 */
package ru.brilaro.android.data.community.api

data class RawSubscriptionCommunity(
    val id: Int?,
    val link_name: String?,
    val name: String?,
    val avatar: String?
)
