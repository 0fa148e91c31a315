/*
 * Models comment list states as a sealed hierarchy: Loading, Empty and Failed are data-free
 * singletons.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.comment.model.Comment

sealed class CommentListState : UiChange {
    object Loading : CommentListState()
    object Empty : CommentListState()
    object Failed : CommentListState()
    data class CommentListLoaded(
        val page: Int,
        val commentList: List<Comment>,
        val totalComments: Int,
        val hasUnreaded: Boolean,
        val search: String
    ) : CommentListState()

    /**
     * Holds only the list, without the page, total, unread flag or search that CommentListLoaded
     * carries.
     */
    data class CommentListChanged(
        val commentList: List<Comment>,
    ) : CommentListState()
}
