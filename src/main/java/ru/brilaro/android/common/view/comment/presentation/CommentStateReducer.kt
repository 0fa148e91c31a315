/*
 * Applies each CommentListState change to CommentState and returns an updated copy; the input
 * state is left as is. A loaded page either replaces the comments or is appended to them, and this
 * also resets progress and the error flag. The other changes touch only progress, the comment list
 * or the error flag.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.Reducer

class CommentStateReducer : Reducer<CommentState, CommentListState> {
    override fun reduce(state: CommentState, change: CommentListState) =
            when (change) {
                is CommentListState.CommentListLoaded -> {
                    // Pages above 1 append to the existing comments; page 1 or lower replaces
                    // them. For example, loading page 2 with 20 comments onto 20 existing ones
                    // gives 40.
                    val comments = if (change.page > 1) {
                        state.comments + change.commentList
                    } else {
                        change.commentList
                    }
                    // Paging continues as long as the last page returned anything, so only an
                    // empty page ends it.
                    val isHasNextPage = !change.commentList.isEmpty()
                    state.copy(
                            loadProgress = LoadState.None,
                            comments = comments,
                            hasUnreaded = change.hasUnreaded,
                            isHasNextPage = isHasNextPage,
                            page = change.page,
                            totalComments = change.totalComments,
                            searchQuery = change.search,
                            isErrorLoadCommentList = false
                    )
                }
                CommentListState.Empty -> {
                    state.copy(loadProgress = LoadState.LoadNextPage)
                }
                is CommentListState.CommentListChanged -> {
                    // This swaps the comment list only; page, totals and flags stay unchanged.
                    state.copy(comments = change.commentList)
                }
                // This sets progress to Load and leaves the error flag untouched.
                CommentListState.Failed -> {
                    state.copy(loadProgress = LoadState.Load)
                }
                // This clears progress and sets the error flag that the mapper reads for the
                // empty-list error.
                CommentListState.Loading -> {
                    state.copy(loadProgress = LoadState.None, isErrorLoadCommentList = true)
                }
            }
}
