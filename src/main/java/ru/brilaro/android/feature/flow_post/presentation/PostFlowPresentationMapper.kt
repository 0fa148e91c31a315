/*
 * Turns a PostFlowState into the list-ready PostFlowPresentationModel. The post becomes the header
 * item, visible comments follow, and a trailing spinner marks a next-page load. The three progress
 * flags are derived from the single postLoadProgress value, so at most one of them is true.
 */
package ru.brilaro.android.feature.flow_post.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.comment.presentation.CommentItem
import ru.brilaro.android.common.view.post.presentation.items.PostItem
import ru.brilaro.android.common.view.progress.ProgressIndicator
import ru.brilaro.android.data.comment.model.Comment
import ru.brilaro.android.data.post.model.Post

class PostFlowPresentationMapper : UiMapper<UIState, UiModel> {
    /**
     * The cast throws ClassCastException if the state passed in is not a PostFlowState.
     */
    override fun map(state: UIState): UiModel =
            toPresentationModel(state as PostFlowState)

    fun toPresentationModel(state: PostFlowState): PostFlowPresentationModel {
        // No header item is built while the post is still Post.EMPTY.
        val postItems = if (state.post != Post.EMPTY) listOf(PostItem.create(state.post)) else emptyList()
        val commentItems = state.commentList.filter(Comment::isVisible).map(CommentItem::fromComment)
        // The spinner goes at the end of the list, below the last comment.
        val loadNextPageItem = if (state.postLoadProgress == LoadState.LoadNextPage) listOf(ProgressIndicator.INSTANCE) else emptyList()
        // Example: one post, three comments of which one is hidden, and LoadNextPage gives items
        // of size 1 + 2 + 1 = 4.
        return PostFlowPresentationModel(
                isPostLoadProgressVisible = state.postLoadProgress == LoadState.Load,
                isPostRefreshProgressVisible = state.postLoadProgress == LoadState.Refresh,
                isPostLoadNextPageProgressVisible = state.postLoadProgress == LoadState.LoadNextPage,
                postId = state.post.postId,
                page = state.page,
                items = postItems + commentItems + loadNextPageItem,
                post = state.post
        )
    }
}
