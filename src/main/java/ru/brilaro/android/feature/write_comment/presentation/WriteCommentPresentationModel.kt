/*
 * Holds the flat view data WriteCommentStateMapper builds from WriteCommentState: body,
 * attachments, send flag, input-refresh flag and the answered user's name.
 */
package ru.brilaro.android.feature.write_comment.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class WriteCommentPresentationModel(
    val commentBody: String,
    val attachmentList: List<CommentAttachment>,
    val isSendAvailable: Boolean,
    val shouldUpdateInput: Boolean,
    val userName: String,
) : UiModel
