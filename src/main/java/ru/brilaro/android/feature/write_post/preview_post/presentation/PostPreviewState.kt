/*
 * Parcelable preview screen state: progress visibility and the shown post; EMPTY starts with
 * progress hidden and Post.EMPTY.
 */
package ru.brilaro.android.feature.write_post.preview_post.presentation

import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.post.model.Post

@Parcelize
data class PostPreviewState(val isProgressVisible: Boolean, val post: Post) : UIState {

    companion object {
        val EMPTY = PostPreviewState(false, Post.EMPTY)
    }
}
