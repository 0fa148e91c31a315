/*
 * Lists the actions the comment screen sends as UiAction values: opening, sending, editing or
 * resetting the body, adding or removing attachments, and choosing an image source. SetData
 * carries a CommentItem, the same type DataReceived stores as the answered comment.
 */
package ru.brilaro.android.feature.write_comment.presentation

import android.net.Uri
import ru.brilaro.android.common.arch.presentation.UiAction
import ru.brilaro.android.common.view.comment.presentation.CommentItem

sealed class WriteCommentIntent : UiAction {

    object ScreenOpened : WriteCommentIntent()

    data class SetData(val data: CommentItem) : WriteCommentIntent()

    object SendClick : WriteCommentIntent()

    data class CommentBodyChanged(val data: String) : WriteCommentIntent()

    object ResetInput : WriteCommentIntent()

    data class AttachmentsAdded(val data: List<Uri>) : WriteCommentIntent()

    data class RemoveAttachmentClick(val data: CommentAttachment) : WriteCommentIntent()

    data class ImageSourceSelected(val data: ImageSource) : WriteCommentIntent()
}
