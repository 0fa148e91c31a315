/*
 * Turns comment state into one flat list of mixed items, plus loading and error flags for the
 * screen. Visible comments come first in state order. Root comments are wrapped and replies are
 * added as is. An open branch whose children are not loaded yet gets a shimmer placeholder. An
 * empty-state message or a trailing progress indicator is then added around the list.
 */
package ru.brilaro.android.common.view.comment.presentation

import info.TextResource
import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.progress.ProgressIndicator

class CommentPresentationMapper(private val type: CommentsTab) : UiMapper<CommentState, CommentPresentationModel> {
    override fun map(state: CommentState) = toPresentationModel(state)

    fun toPresentationModel(state: CommentState): CommentPresentationModel {
        val list = mutableListOf<Any>()
        // Only visible comments become items, and each is copied with isVisible forced to true.
        state.comments.filter { comment -> comment.isVisible }.map { comment ->
            val commentItem = CommentItem.fromComment(comment).copy(isVisible = true)
            // A parentId of -1 marks a root comment.
            if (comment.parentId == -1) {
                list.add(CommentExpandItem(commentItem))
            } else {
                list.add(commentItem)
            }
            // A branch shown open, flagged as having children but with none loaded, gets a
            // placeholder one level deeper. For example, depth 1 gives a depth 2 shimmer.
            if (comment.isBranchVisible && comment.childIdSet.isEmpty() && comment.hasChildren) {
                list.add(CommentShimmerItem(comment.depth.inc()))
            }
        }

        // The message appears only when nothing is listed, there is no error and no load is
        // running.
        val emptyState = when {
            (!state.isErrorLoadCommentList && list.isEmpty() && state.loadProgress == LoadState.None) -> {
                val text = when {
                    // With a search query, only the my-comments tab switches to the not-found
                    // text.
                    state.searchQuery.isEmpty() -> TextResource(if (type == CommentsTab.MY_COMMENTS) R.string.nothing_write else R.string.nothing_comments)
                    else -> TextResource(if (type == CommentsTab.MY_COMMENTS) R.string.comments_not_found else R.string.nothing_comments)
                }
                listOf(text)
            }
            else -> emptyList<Any>()
        }

        // A progress row is appended only under existing items while the next page loads.
        val progress = when {
            (list.isNotEmpty() && state.loadProgress == LoadState.LoadNextPage) -> {
                listOf(ProgressIndicator.INSTANCE)
            }
            else -> emptyList<Any>()
        }

        // emptyState is non-empty only when list is empty, so the message never sits beside
        // comments.
        val totalList = emptyState + list + progress

        // This checks the raw comments rather than the filtered list.
        val isEmptyCommentListErrorShow = state.isErrorLoadCommentList && state.comments.isEmpty()
        val isLoading = state.loadProgress != LoadState.None
        return CommentPresentationModel(isLoading, isEmptyCommentListErrorShow, totalList)
    }
}
