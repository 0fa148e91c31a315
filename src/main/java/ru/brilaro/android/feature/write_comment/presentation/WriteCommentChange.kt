/*
 * Defines the change values that WriteCommentReducer folds into WriteCommentState. Each subtype
 * carries the payload to merge: picked attachment Uris, a stored draft, upload results or failures
 * keyed by Uri, or the comment being answered.
 */
package ru.brilaro.android.feature.write_comment.presentation

import android.net.Uri
import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.view.comment.presentation.CommentItem
import ru.brilaro.android.data.comment.model.CommentDraft
import ru.brilaro.android.data.media.model.FileResponse

sealed class WriteCommentChange : UiChange {

    data class AttachmentsAdded(val data: List<Uri>) : WriteCommentChange()

    data class BodyChanged(val data: String) : WriteCommentChange()

    object DraftLoading : WriteCommentChange()

    data class DataLoaded(val data: CommentDraft) : WriteCommentChange()

    data class AttachmentRemoved(val data: CommentAttachment) : WriteCommentChange()

    /**
     * Keys must equal Uri.parse of an attachment's url to match it, and entries with no matching
     * attachment are ignored.
     */
    data class AttachmentsLoaded(
        val data: Map<Uri, FileResponse>,
    ) : WriteCommentChange()

    data class AttachmentsLoadingError(val data: List<Uri>) : WriteCommentChange()

    data class DataReceived(val data: CommentItem) : WriteCommentChange()
}
