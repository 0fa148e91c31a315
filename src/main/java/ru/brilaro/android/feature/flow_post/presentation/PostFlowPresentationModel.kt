/*
 * Immutable snapshot of the post screen that the view renders. Items mixes post, comment and
 * progress entries in display order.
 */
package ru.brilaro.android.feature.flow_post.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.data.post.model.Post

data class PostFlowPresentationModel(
        val isPostLoadProgressVisible: Boolean,
        val isPostRefreshProgressVisible: Boolean,
        val isPostLoadNextPageProgressVisible: Boolean,
        val page: Int,
        val postId: Int,
        val items: List<Any>,
        val post: Post,
) : UiModel
