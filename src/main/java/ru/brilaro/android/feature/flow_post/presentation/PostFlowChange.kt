package ru.brilaro.android.feature.flow_post.presentation

import ru.brilaro.android.common.arch.presentation.ItemState
import ru.brilaro.android.data.post.model.Post

/**
 * State changes for the post flow; only PostChanged carries data, the rest set the load state.
 */
sealed class PostFlowChange : ItemState {
    data object ShowRefreshProgress : PostFlowChange()
    data object ShowLoadNextPageProgress : PostFlowChange()
    data object ShowLoadProgress : PostFlowChange()
    data class PostChanged(val post: Post) : PostFlowChange()
}
