/*
 * Turns preview state into the model the view renders by copying the progress flag and building a
 * post item from the stored post.
 */
package ru.brilaro.android.feature.write_post.preview_post.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.post.presentation.items.PostItem

class PostPreviewMapper : UiMapper<UIState, UiModel> {

    /**
     * The generic entry casts to PostPreviewState, so any other state type throws
     * ClassCastException here.
     */
    override fun map(state: UIState): UiModel = map(state as PostPreviewState)

    fun map(state: PostPreviewState): PostPreviewPresentationModel =
        PostPreviewPresentationModel(
            isProgressVisible = state.isProgressVisible,
            postItem = PostItem.create(state.post),
        )
}
