/*
 * Output of PostPreviewMapper: whether progress shows, plus the post item built from state.
 */
package ru.brilaro.android.feature.write_post.preview_post.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.view.post.presentation.items.PostItem

data class PostPreviewPresentationModel(
    val isProgressVisible: Boolean,
    val postItem: PostItem,
) : UiModel
