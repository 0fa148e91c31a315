/*
 * Holds what the post settings screen shows: loading flags and lists for recommended, user and
 * searched communities, tag search results, and the draft being configured. Parcelize generates
 * the Parcelable code, so the state can be written to a Bundle and restored.
 */
package ru.brilaro.android.feature.write_post.settings_post.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.data.tags.model.Tag
import ru.brilaro.android.feature.write_post.PostLocalDraft

@Parcelize
data class CreatePostSettingsState(
    val isRecommendedCommunitiesLoading: Boolean,
    val isUserCommunitiesLoading: Boolean,
    val recommendedCommunities: List<CommunityData>,
    val userCommunities: List<CommunityData>,
    val communitySearchResult: List<CommunityData>,
    val tagSearchResult: List<Tag>,
    val postLocalDraft: PostLocalDraft,
) : UIState, Parcelable {

    companion object {
        /**
         * One shared start value with nothing loading, every list empty and an empty draft; data
         * class copy never mutates it.
         */
        private val EMPTY = CreatePostSettingsState(
            false,
            false,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            PostLocalDraft.empty,
        )

        fun empty() = EMPTY
    }
}
