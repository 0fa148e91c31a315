/*
 * Pure state transitions for the post screen: each change returns a copy of the state with only
 * its own fields replaced.
 */
package ru.brilaro.android.feature.flow_post.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class PostFlowReducer : Reducer<UIState, UiChange> {
    override fun reduce(state: UIState, change: UiChange): UIState {
        // Both casts throw if a change or state of another feature is passed in.
        return reduce(state as PostFlowState, change as PostFlowChange)
    }

    fun reduce(state: PostFlowState, change: PostFlowChange): PostFlowState {
        // Progress changes touch only postLoadProgress. CommentsLoaded replaces the list for any
        // page up to 1 (page 0 included) and appends otherwise, then clears progress. Example: 20
        // comments held plus page 2 with 20 more gives 40.
        return when (change) {
            PostFlowChange.ShowRefreshProgress -> state.copy(postLoadProgress = LoadState.Refresh)
            PostFlowChange.ShowLoadNextPageProgress -> state.copy(postLoadProgress = LoadState.LoadNextPage)
            PostFlowChange.ShowLoadProgress -> state.copy(postLoadProgress = LoadState.Load)
            is PostFlowChange.PostChanged -> state.copy(post = change.post)
            is PostFlowChange.CommentsLoaded -> state.copy(
                commentList = if (change.page <= 1) change.comments else state.commentList + change.comments,
                page = change.page,
                hasNextPage = change.hasNextPage,
                postLoadProgress = LoadState.None
            )
            PostFlowChange.HideProgress -> state.copy(postLoadProgress = LoadState.None)
        }
    }
}
