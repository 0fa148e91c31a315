/*
 * A community list entry: either a real community with id, avatar and title, or a data-less
 * placeholder.
 */
package ru.brilaro.android.feature.write_post.settings_post.presentation

sealed class CommunityItem {

    data class Community(
        val id: Int,
        val avatar: String,
        val title: String,
    ) : CommunityItem()

    object EmptyCommunity : CommunityItem()
}
