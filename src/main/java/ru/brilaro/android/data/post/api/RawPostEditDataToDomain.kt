@file:JvmName("RawPostEditDataKt")

package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.community.api.toDomain
import ru.brilaro.android.data.post.model.PostEditData

internal fun RawPostEditData?.toDomain(): PostEditData {
    // A null receiver skips the builder and falls through to PostEditData.EMPTY.
    return this?.let {
        PostEditData(
            title = title ?: "",
            tags = tags ?: "",
            time = time ?: 0,
            isAdult = is_adult ?: false,
            isAuthors = is_authors ?: false,
            isCommunity = is_community ?: false,
            blocks = blocks.orEmpty().map { it.toDomain() },
            communityId = community ?: -1,
            communityData = community_data.toDomain()
        )
    } ?: PostEditData.EMPTY
}
