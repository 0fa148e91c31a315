/*
 * Folds each preview change into a new state by copying the old one, so only the field that the
 * change names differs.
 */
package ru.brilaro.android.feature.write_post.preview_post.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class PostPreviewReducer : Reducer<UIState, UiChange> {

    /**
     * Both arguments are cast, so a state or change of another type throws ClassCastException
     * rather than being ignored.
     */
    override fun reduce(state: UIState, change: UiChange): UIState =
        reduce(state as PostPreviewState, change as PostPreviewChange)

    /**
     * The when is exhaustive over the sealed class, so adding a change subtype forces a new branch
     * here.
     */
    fun reduce(state: PostPreviewState, change: PostPreviewChange): PostPreviewState =
        when (change) {
            is PostPreviewChange.ProgressVisibility -> {
                state.copy(isProgressVisible = change.isLoading)
            }
            is PostPreviewChange.PostLoaded -> {
                state.copy(post = change.data)
            }
        }
}
