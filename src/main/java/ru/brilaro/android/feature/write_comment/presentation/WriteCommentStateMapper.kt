/*
 * Projects WriteCommentState into WriteCommentPresentationModel. It copies the body, attachments
 * and input flag, and reads the user name from the answered comment.
 */
package ru.brilaro.android.feature.write_comment.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class WriteCommentStateMapper : UiMapper<UIState, UiModel> {

    /**
     * The cast is unchecked, so any other UIState type throws ClassCastException.
     */
    override fun map(state: UIState): UiModel = toPresentationModel(state as WriteCommentState)

    fun toPresentationModel(state: WriteCommentState): WriteCommentPresentationModel =
        WriteCommentPresentationModel(
            commentBody = state.comment.body,
            attachmentList = state.comment.images,
            isSendAvailable = !state.comment.images.isEmpty() || state.comment.body.isNotEmpty(),
            shouldUpdateInput = state.shouldUpdateInput,
            userName = state.answeringComment.userName,
        )
}
