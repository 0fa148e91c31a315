/*
 * Holds the post screen's state: the post, its loaded comments, and the progress and paging
 * values, kept Parcelable so it can be saved and restored.
 */
package ru.brilaro.android.feature.flow_post.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.comment.model.Comment
import ru.brilaro.android.data.post.model.Post

@Parcelize
data class PostFlowState(
    val post: Post,
    val commentList: List<Comment>,
    val postLoadProgress: LoadState,
    val page: Int,
    val hasNextPage: Boolean
) : UIState, Parcelable {

    companion object {

        /**
         * Starts on page 1 in LoadState.Load, with no comments and no next page.
         */
        private val EMPTY = PostFlowState(Post.EMPTY, emptyList(), LoadState.Load, 1, false)

        val empty
            get() = EMPTY
    }
}
