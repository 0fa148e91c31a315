/*
 * Holds one post draft being written, with its title, content blocks, tags, flags and community.
 * It is Parcelable through @Parcelize, so a draft can be put into a Bundle or Intent.
 */
package ru.brilaro.android.feature.write_post

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.brilaro.android.data.community.model.CommunityData

@Parcelize
data class PostLocalDraft(
    val postId: Int,
    val title: String,
    val blocks: List<PostLocalBlock>,
    val tags: String,
    val isCommunity: Boolean,
    val isNSFW: Boolean,
    val isMine: Boolean,
    val communityId: Int,
    val communityData: CommunityData,
) : Parcelable {
    companion object {
        /**
         * A single shared blank draft with both ids set to -1, all flags false, no blocks, and
         * CommunityData.EMPTY as its community.
         */
        val empty: PostLocalDraft = PostLocalDraft(
            postId = -1,
            title = "",
            blocks = emptyList(),
            tags = "",
            isCommunity = false,
            isNSFW = false,
            isMine = false,
            communityId = -1,
            communityData = CommunityData.EMPTY,
        )
    }
}
