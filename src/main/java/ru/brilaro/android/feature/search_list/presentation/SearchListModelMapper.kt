/*
 * Turns search list state into a presentation model. Raw results are split by type into tag, user
 * and community items, and each group is deduplicated. A progress row is appended while loading,
 * and the model records whether there is anything to show.
 */
package ru.brilaro.android.feature.search_list.presentation

import searchmodel.CommunityItem
import searchmodel.TagItem
import searchmodel.UserItem
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.progress.ProgressIndicator
import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.data.tags.model.Tag
import ru.brilaro.android.data.user.model.User

class SearchListModelMapper : UiMapper<UIState, UiModel> {

    override fun map(state: UIState): UiModel {
        // The cast throws for any state that is not a SearchListState.
        return toModel(state as SearchListState)
    }

    fun toModel(state: SearchListState): SearchListPresentationModel {
        // Tags keep the first entry per name, so two Tag results named the same become one item,
        // in result order.
        val tags = state.searchResult.filterIsInstance<Tag>().map {
            TagItem(it.tag, it.count)
        }.distinctBy { it.name }

        // Users are deduplicated by id before mapping, and each item carries the current query.
        val users = state.searchResult.filterIsInstance<User>().distinctBy { it.id }.map {
            UserItem(it.id, it.name, it.avatar, state.searchQuery)
        }

        val communities = state.searchResult.filterIsInstance<CommunityData>().map {
            CommunityItem(it.id, it.name, it.avatarUrl, it.link)
        }.distinctBy { it.link }

        val progress = if (state.isProgressVisible) {
            listOf<UiModel>(ProgressIndicator.INSTANCE)
        } else listOf()

        // The order is tags, then users, then communities, with the progress row last. Result
        // elements of any other type are dropped.
        val data = tags + (users + (communities + progress))

        // isEmpty is true only when nothing was mapped and progress is hidden.
        return SearchListPresentationModel(
            items = data,
            isEmpty = data.isEmpty() && !state.isProgressVisible,
            type = state.searchListType,
        )
    }
}
