package ru.brilaro.android.feature.write_post.editor_post.presentation

import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.user.model.UserPermissions
import ru.brilaro.android.feature.write_post.PostLocalDraft

/**
 * Editor state: the local draft, the progress flag, the video link being typed and the user's
 * posting permissions.
 */
@Parcelize
data class PostEditorState(
    val postLocalDraft: PostLocalDraft,
    val isLoading: Boolean,
    val videoLink: String,
    val permissions: UserPermissions,
) : UIState {
    companion object {
        private val EMPTY = PostEditorState(PostLocalDraft.empty, false, "", UserPermissions.EMPTY)

        fun empty() = EMPTY
    }
}
