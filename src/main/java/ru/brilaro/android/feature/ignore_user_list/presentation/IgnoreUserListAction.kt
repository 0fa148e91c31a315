/*
 * Defines the user actions on the ignored-users list that the view model handles.
 */
package ru.brilaro.android.feature.ignore_user_list.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class IgnoreUserListAction : UiAction {
    data class UserClick(val data: IgnoreUserListItem) : IgnoreUserListAction()
    data class RemoveUserClick(val data: IgnoreUserListItem) : IgnoreUserListAction()
    /**
     * Carries the raw query text; the view model compares it with the current query.
     */
    data class SearchQueryChanged(val data: String) : IgnoreUserListAction()
    object LoadMoreClick : IgnoreUserListAction()
    object RefreshClick : IgnoreUserListAction()
    object CloseClick : IgnoreUserListAction()
}
