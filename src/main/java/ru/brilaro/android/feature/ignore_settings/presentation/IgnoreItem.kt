/*
 * Two row variants, user and community, each with a name, avatar and id; the community variant
 * adds a linkName.
 */
package ru.brilaro.android.feature.ignore_settings.presentation

sealed class IgnoreItem {

    data class IgnoreUser(val name: String, val avatar: String, val id: Int): IgnoreItem()

    data class IgnoreCommunity(val name: String, val avatar: String, val id: Int, val linkName: String): IgnoreItem()
}
