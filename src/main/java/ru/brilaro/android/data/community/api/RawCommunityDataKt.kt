@file:JvmName("RawCommunityDataKt")

package ru.brilaro.android.data.community.api

import ru.brilaro.android.data.community.model.CommunityData

fun RawCommunityData?.toDomain(): CommunityData {
    // A null receiver returns CommunityData.EMPTY, so callers still get a value when the payload
    // lacks the whole object.
    if (this == null) return CommunityData.EMPTY
    // Arguments follow the CommunityData constructor order: popular authors come before moderators and chiefs
    return CommunityData(
        this.id ?: -1,
        this.name ?: "",
        this.link_name ?: "",
        this.url ?: "",
        this.avatar_url ?: "",
        this.bg_image_url ?: "",
        this.tags ?: emptyList(),
        this.stories ?: 0,
        this.subscribers ?: 0,
        this.description ?: "",
        this.rules ?: "",
        this.is_ignored ?: false,
        this.is_subscribed ?: false,
        this.community_admin.toDomain(),
        this.popular_authors.orEmpty()
            .map { user -> user.toDomain() },
        this.community_moderators.orEmpty()
            .map { user -> user.toDomain() },
        this.community_chiefs.orEmpty()
            .map { user -> user.toDomain() },
        false,
        false,
    )
}
