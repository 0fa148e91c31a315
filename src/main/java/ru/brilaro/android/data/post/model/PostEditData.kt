/*
 * Gathers what an edited post carries: title, tags, time, adult and author flags, content blocks
 * and the community it targets. Unlike the other post models here, it is not Parcelable.
 */
package ru.brilaro.android.data.post.model

import ru.brilaro.android.data.community.model.CommunityData

data class PostEditData(
    val title: String,
    val tags: String,
    val time: Int,
    val isAdult: Boolean,
    val isAuthors: Boolean,
    val blocks: List<PostBlock>,
    val isCommunity: Boolean,
    val communityId: Int,
    val communityData: CommunityData
) {
    companion object {
        /**
         * The starting value has no blocks, every flag false and communityId -1.
         */
        val EMPTY = PostEditData(
            title = "",
            tags = "",
            time = 0,
            isAdult = false,
            isAuthors = false,
            blocks = emptyList(),
            isCommunity = false,
            communityId = -1,
            communityData = CommunityData.EMPTY
        )
    }
}
