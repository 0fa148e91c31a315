/*
 * Lists the user intents the view model handles: reloading, refreshing, closing, dismissing and
 * editing the search text.
 */
package ru.brilaro.android.feature.my_comment_list.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class MyCommentListAction : UiAction {
    object Reload : MyCommentListAction()
    object Close : MyCommentListAction()
    object Refresh : MyCommentListAction()
    data class SearchQueryChanged(val searchQuery: String) : MyCommentListAction()
    object Dismiss : MyCommentListAction()
}
