/*
 * Changes the preview reducer applies to its state: a new progress flag or a newly loaded post.
 */
package ru.brilaro.android.feature.write_post.preview_post.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.post.model.Post

sealed class PostPreviewChange : UiChange {

    data class ProgressVisibility(val isLoading: Boolean) : PostPreviewChange()
    data class PostLoaded(val data: Post) : PostPreviewChange()
}
