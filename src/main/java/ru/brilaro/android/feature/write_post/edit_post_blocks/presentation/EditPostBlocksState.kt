/*
 * Parcelable screen state holding the loading flag, title, post id and local draft; assigning a
 * state with an unequal draft makes the view model save it.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.presentation

import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.feature.write_post.PostLocalDraft

@Parcelize
data class EditPostBlocksState(
    val isLoading: Boolean,
    val title: String,
    val postId: Int,
    val postLocalDraft: PostLocalDraft,
) : UIState {
    companion object {
        /**
         * Initial value the view model starts from, with post id -1.
         */
        val empty = EditPostBlocksState(false, "", -1, PostLocalDraft.empty)
    }
}
