/*
 * Turns a FilterState into the FilterPresentationModel that the filter screen renders. Tag,
 * keyword, community and user lists become list items with the remove icon placed at the end. Each
 * tag list also gets a trailing add item while it is short enough. Every other field is copied
 * across unchanged.
 */
package ru.brilaro.android.feature.filter.presentation

import community.CommunityItem
import tags.TagItem as KeywordItem
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UiMapper
import chips.ChipAddItem as AddTagItem
import chips.ChipNormalItem as TagItem
import users.UserItem

class FilterPresentationMapper : UiMapper<FilterState, FilterPresentationModel> {
    /**
     * Builds new lists on each call from the state's lists, so the state itself is never modified
     * here.
     */
    override fun map(state: FilterState): FilterPresentationModel {
        // Each added tag becomes a chip, and the list is typed as UiModel so that an add item of a
        // different type can be appended after it.
        val addTags = state.addedTagList.map { TagItem(it) }.toMutableList<UiModel>()
        // The "add tag" button is offered only while the list is short enough
        if (addTags.size <= 20) {
            // The size check runs before appending, so with 20 tags the add item is still added,
            // giving 21 entries. At 21 tags it is left out.
            addTags.add(AddTagItem("Добавить тег"))
        }
        val excludedTags = state.excludedTagList.map { TagItem(it) }.toMutableList<UiModel>()
        // Excluded tags follow the same limit: 0 to 20 chips get a trailing add item, and 21 or
        // more do not.
        if (excludedTags.size <= 20) {
            excludedTags.add(AddTagItem("Добавить тег"))
        }
        // Keywords show only the end remove icon and never get an add item.
        val keywords: MutableList<UiModel> =
            state.keywordList.map { KeywordItem(it, isStartRemoveVisible = false, isEndRemoveVisible = true) }
                .toMutableList<UiModel>()
        // Communities with an empty linkName are dropped before mapping, so they never reach the
        // screen.
        val community: List<UiModel> =
            state.community.filter { it.linkName.isNotEmpty() }
                .map {
                    CommunityItem(
                        it.communityId,
                        it.name,
                        it.avatar,
                        it.linkName,
                        isStartRemoveIconVisible = false,
                        isEndRemoveIconVisible = true
                    )
                }
        // Users whose userId is -1 are left out; any other id, including 0, is shown.
        val users: List<UiModel> =
            state.user.filter { it.userId != -1 }.map {
                UserItem(it.userId, it.name, it.avatar, isStartRemoveVisible = false, isEndRemoveVisible = true)
            }
        // Apart from the five lists built above, every field is passed through exactly as it is in
        // the state.
        return FilterPresentationModel(
            isProgressVisible = state.isProgressVisible,
            filterType = state.filterType,
            addedTags = addTags,
            excludedTags = excludedTags,
            rating = state.rating,
            currentRating = state.currentRating,
            users = users,
            community = community,
            isPostText = state.isPostText,
            isPostImage = state.isPostImage,
            isPostVideo = state.isPostVideo,
            isPostAuthors = state.isPostAuthors,
            isPostNsfw = state.isPostNsfw,
            ignorePeriod = state.ignorePeriod,
            period = state.period,
            isShowVisited = state.isShowVisited,
            showFirstType = state.showFirstType,
            communityType = state.communityType,
            sortType = state.sortType,
            fromPeriod = state.fromPeriod,
            toPeriod = state.toPeriod,
            keywords = keywords
        )
    }
}
