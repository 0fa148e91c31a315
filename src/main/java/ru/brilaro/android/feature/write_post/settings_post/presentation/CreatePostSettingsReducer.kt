/*
 * Applies each CreatePostSettingsChange to CreatePostSettingsState by returning a modified copy
 * rather than changing the old state. Changes update either the loaded lists and loading flags or
 * the nested PostLocalDraft, whose tags are kept as one comma-joined string.
 * CreatePostSettingsMapper then reads the resulting state to build what the screen shows.
 */
package ru.brilaro.android.feature.write_post.settings_post.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.feature.write_post.PostLocalDraft

class CreatePostSettingsReducer : Reducer<UIState, UiChange> {
    /**
     * Both casts throw ClassCastException if a state or change of another type arrives.
     */
    override fun reduce(state: UIState, change: UiChange) = reduce(state as CreatePostSettingsState, change as CreatePostSettingsChange)

    fun reduce(state: CreatePostSettingsState, change: CreatePostSettingsChange): CreatePostSettingsState =
        when (change) {
            is CreatePostSettingsChange.RecommendedCommunitiesLoaded -> {
                state.copy(recommendedCommunities = change.data)
            }
            is CreatePostSettingsChange.UserCommunitiesLoaded -> {
                state.copy(userCommunities = change.data.communities)
            }
            is CreatePostSettingsChange.RecommendedCommunitiesProgressVisibility -> {
                state.copy(isRecommendedCommunitiesLoading = change.isLoading)
            }
            is CreatePostSettingsChange.UserCommunitiesProgressVisibility -> {
                state.copy(isUserCommunitiesLoading = change.isLoading)
            }
            is CreatePostSettingsChange.CommunitySelected -> {
                // Recommended communities are searched before search results, so for a duplicate
                // id the recommended entry wins. If nothing matches, the draft leaves community
                // mode and gets CommunityData.EMPTY.
                val selectedCommunity = (state.recommendedCommunities + state.communitySearchResult).firstOrNull { it.id == change.communityId }
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(
                        isCommunity = selectedCommunity != null,
                        communityData = selectedCommunity ?: CommunityData.EMPTY
                    )
                )
            }
            is CreatePostSettingsChange.IsMineChanged -> {
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(
                        isMine = change.isMine
                    )
                )
            }

            is CreatePostSettingsChange.IsNSFWChanged -> {
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(
                        isNSFW = change.isNSFW
                    )
                )
            }

            is CreatePostSettingsChange.IsCommunityChanged -> {
                // Switching community mode off also discards the chosen community; switching it on
                // keeps whatever community was already set.
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(
                        isCommunity = change.isCommunity,
                        communityData = if (change.isCommunity) {
                            state.postLocalDraft.communityData // без изменений
                        } else {
                            CommunityData.EMPTY
                        }
                    )
                )
            }

            is CreatePostSettingsChange.CommunitySearchResultReady -> {
                state.copy(communitySearchResult = change.data)
            }

            is CreatePostSettingsChange.TagSearchResultReady -> {
                state.copy(tagSearchResult = change.data)
            }

            is CreatePostSettingsChange.TagSelected -> {
                // Appends without checking for duplicates. Starting from an empty tags string,
                // split yields one empty piece, so adding "x" gives ",x"; the mapper drops that
                // empty piece when it builds chips.
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(
                        tags = state.postLocalDraft.tags.split(",").toMutableList().also { list ->
                            list.add(change.data)
                        }.joinToString(",")
                    )
                )
            }

            is CreatePostSettingsChange.TagRemoved -> {
                // Removes only the first matching piece, so "a,b,a" minus "a" gives "b,a". A tag
                // that is not present leaves the string unchanged.
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(
                        tags = state.postLocalDraft.tags.split(",").toMutableList().also { list ->
                            list.remove(change.data.tag)
                        }.joinToString(",")
                    )
                )
            }

            // Clears only the community data; isCommunity keeps its current value.
            CreatePostSettingsChange.Cleared -> {
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(communityData = CommunityData.EMPTY)
                )
            }

            is CreatePostSettingsChange.PostChanged -> {
                // Replaces the whole draft with a new PostLocalDraft copied field by field from
                // the incoming one, which discards any tag or flag edits made on this screen
                // before it.
                state.copy(
                    postLocalDraft = PostLocalDraft(
                        postId = change.data.postId,
                        title = change.data.title,
                        blocks = change.data.blocks,
                        tags = change.data.tags,
                        isCommunity = change.data.isCommunity,
                        isNSFW = change.data.isNSFW,
                        isMine = change.data.isMine,
                        communityId = change.data.communityId,
                        communityData = change.data.communityData
                    )
                )
            }
        }
}
