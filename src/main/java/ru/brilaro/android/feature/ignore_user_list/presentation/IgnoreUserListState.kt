/*
 * Immutable, parcelable screen state holding a user list, a search query with its results, a page
 * number, a progress flag and an end-of-list flag.
 */
package ru.brilaro.android.feature.ignore_user_list.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.user.model.User

@Parcelize
data class IgnoreUserListState(
    val isProgressVisible: Boolean,
    val users: List<User>,
    val searchQuery: String,
    val page: Int,
    val searchResult: List<User>,
    val eof: Boolean
) : UIState, Parcelable {
    companion object {
        /**
         * Starts with eof already true and page 0.
         */
        val EMPTY = IgnoreUserListState(
            isProgressVisible = false,
            users = emptyList(),
            searchQuery = "",
            searchResult = emptyList(),
            eof = true,
            page = 0
        )
    }
}
