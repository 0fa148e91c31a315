/*
 * Describes the state transitions the reducer applies: a new search query, or a move between idle,
 * full loading and pull refresh.
 */
package ru.brilaro.android.feature.my_comment_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange

sealed class MyCommentListChange : UiChange {
    object Idle : MyCommentListChange()
    data class SearchQueryChanged(val searchQuery: String) : MyCommentListChange()
    object Loading : MyCommentListChange()
    object Refreshing : MyCommentListChange()
}
