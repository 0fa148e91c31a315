package ru.brilaro.android.feature.flow_post.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.comment.model.Comment
import ru.brilaro.android.data.post.model.Post

/**
 * State changes for the post flow; only PostChanged carries data, the rest set the load state.
 */
sealed class PostFlowChange : UiChange {
    data object ShowRefreshProgress : PostFlowChange()
    data object ShowLoadNextPageProgress : PostFlowChange()
    data object ShowLoadProgress : PostFlowChange()
    data class PostChanged(val post: Post) : PostFlowChange()
    /** A loaded page of comments: page 1 replaces the list, later pages are appended; ends the load. */
    data class CommentsLoaded(val comments: List<Comment>, val page: Int, val hasNextPage: Boolean) : PostFlowChange()
    data object HideProgress : PostFlowChange()
}
