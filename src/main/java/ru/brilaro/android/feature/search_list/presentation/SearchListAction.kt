/*
 * Defines every user action the search list screen can send to its view model: closing, editing
 * the query, and picking a found community, tag or user.
 */
package ru.brilaro.android.feature.search_list.presentation

import ru.brilaro.android.common.arch.presentation.UiAction
import searchmodel.CommunityItem
import searchmodel.TagItem
import searchmodel.UserItem

sealed class SearchListAction : UiAction {
    object CloseClick : SearchListAction()
    data class SearchQueryChanged(val data: String) : SearchListAction()

    data class SearchCommunityClick(val data: CommunityItem) : SearchListAction()

    data class SearchTagClick(val data: TagItem) : SearchListAction()

    data class SearchUserClick(val data: UserItem) : SearchListAction()
}
