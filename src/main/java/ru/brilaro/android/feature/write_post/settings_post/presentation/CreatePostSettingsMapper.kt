/*
 * Turns CreatePostSettingsState into the flat CreatePostSettingsPresentationModel that the view
 * draws. Tags stored as one comma-joined string become chips, communities and search results
 * become list items, and the draft's flags are copied through unchanged.
 */
package ru.brilaro.android.feature.write_post.settings_post.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.autocomplete_search.SearchListItem
import ru.brilaro.android.common.view.autocomplete_search.SearchScope
import ru.brilaro.android.common.view.chips.ChipsTagItem

class CreatePostSettingsMapper : UiMapper<UIState, UiModel> {
    /**
     * Casts to CreatePostSettingsState, so passing any other UIState throws ClassCastException.
     */
    override fun map(
        state: UIState
    ): UiModel = map(
        state as CreatePostSettingsState
    )

    /**
     * Tags are split on commas and empty pieces are dropped, then the input chip is always
     * appended last. For example, "a,,b" gives chips a, b and the input chip, and an empty tags
     * string gives only the input chip.
     */
    fun map(state: CreatePostSettingsState) = CreatePostSettingsPresentationModel(
        tagsList = state.postLocalDraft.tags
            .split(",")
            .map { ChipsTagItem.TagItem(tag = it) }
            .filter { item -> item.tag.length > 0 } + listOf(ChipsTagItem.TagInputItem),
        recommendedCommunityList = state.recommendedCommunities.map { community ->
            CommunityItem.Community(
                id = community.id,
                avatar = community.avatarUrl,
                title = community.name
            )
        } + if (state.isRecommendedCommunitiesLoading) {
            // While loading, one EmptyCommunity placeholder follows whatever items have already
            // been loaded.
            listOf(CommunityItem.EmptyCommunity)
        } else {
            emptyList()
        },
        userCommunityList = state.userCommunities.map { community ->
            CommunityItem.Community(
                id = community.id,
                avatar = community.avatarUrl,
                title = community.name
            )
        } + if (state.isUserCommunitiesLoading) {
            listOf(CommunityItem.EmptyCommunity)
        } else {
            emptyList()
        },
        isMine = state.postLocalDraft.isMine,
        isNSWF = state.postLocalDraft.isNSFW,
        isCommunity = state.postLocalDraft.isCommunity,
        communitySearch = state.communitySearchResult.map {
            // Community results keep their real community id. Further down, the selected-community
            // block is shown only while the draft's community id is not -1.
            SearchListItem(
                id = it.id,
                title = it.name,
                image = it.avatarUrl,
                scope = SearchScope.Community
            )
        },
        tagSearch = state.tagSearchResult.map {
            // Every tag result gets id -1, so the title is the only field that tells tag items
            // apart.
            SearchListItem(
                id = -1,
                title = it.tag,
                image = "",
                scope = SearchScope.Tag,
            )
        },
        selectedCommunityName = state.postLocalDraft.communityData.name,
        selectedCommunityImageUrl = state.postLocalDraft.communityData.avatarUrl,
        isSelectedCommunityVisible = state.postLocalDraft.communityData.id != -1
    )
}
