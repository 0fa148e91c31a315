/*
 * Lists the user interactions the preview screen dispatches to its view model; the private
 * constructor limits subclasses to these nested four.
 */
package ru.brilaro.android.feature.write_post.preview_post.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class PostPreviewAction private constructor() : UiAction {
    data object CloseClick : PostPreviewAction()

    data class UserClick(val userName: String) : PostPreviewAction()

    data class CommunityClick(val communityLink: String) : PostPreviewAction()

    data class PostClick(val postId: Int) : PostPreviewAction()
}
