/*
 * Events that IgnoreUserListReducer folds into IgnoreUserListState: progress toggling, a loaded
 * page of users, a new search query and a ready search result.
 */
package ru.brilaro.android.feature.ignore_user_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.user.model.User

sealed class IgnoreUserListChange : UiChange {

    data class ProgressVisibility(val isLoading: Boolean) : IgnoreUserListChange()

    /**
     * isNextPage makes the reducer append to current users instead of replacing them.
     */
    data class PageLoaded(
        val data: List<User>,
        val page: Int,
        val isNextPage: Boolean,
        val eof: Boolean
    ) : IgnoreUserListChange()

    data class SearchQueryChanged(val data: String) : IgnoreUserListChange()

    data class SearchResultReady(val data: List<User>): IgnoreUserListChange()
}
