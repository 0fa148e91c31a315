/*
 * Carries a community's name, link and avatar, each of which may be null.
 */
package ru.brilaro.android.data.community.api

data class RawCommunity(
    val name: String?,
    val link: String?,
    val avatar: String?
)
