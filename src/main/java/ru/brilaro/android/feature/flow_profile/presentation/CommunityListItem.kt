/*
 * Holds one community row for the profile list; fromCommunity copies id, name and link from a
 * Community and exposes its avatar as iconUrl.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import ru.brilaro.android.data.community.model.Community

/**
 * Элемент списка сообществ.
 */
data class CommunityListItem(
    val id: Int,
    val name: String,
    val iconUrl: String,
    val link: String
) {
    companion object {
        fun fromCommunity(community: Community) = CommunityListItem(
            id = community.id,
            name = community.name,
            iconUrl = community.avatar,
            link = community.link
        )
    }
}
