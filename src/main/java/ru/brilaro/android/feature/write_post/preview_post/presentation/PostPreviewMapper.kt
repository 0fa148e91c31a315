package ru.brilaro.android.feature.write_post.preview_post.presentation

import ru.brilaro.android.common.arch.presentation.ListItem
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.post.presentation.items.PostItem

class PostPreviewMapper : UiMapper<UIState, ListItem> {

    /**
     * Unchecked cast: any state other than PostPreviewState throws ClassCastException.
     */
    override fun map(state: UIState): ListItem = map(state as PostPreviewState)

    /**
     * A new PostItem is built from the post on each call.
     */
    fun map(state: PostPreviewState): PostPreviewPresentationModel =
        PostPreviewPresentationModel(
            isProgressVisible = state.isProgressVisible,
            postItem = PostItem.create(state.post),
        )
}
