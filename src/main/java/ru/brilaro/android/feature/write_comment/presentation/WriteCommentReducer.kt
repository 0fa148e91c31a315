/*
 * Folds each WriteCommentChange into a new WriteCommentState by copying it, never mutating it. An
 * attachment is added in progress with its picked Uri string as url. An upload success or failure
 * later matches it by parsing that url back to a Uri. shouldUpdateInput turns true when the whole
 * draft is replaced and false when the body comes from typing.
 */
package ru.brilaro.android.feature.write_comment.presentation

import android.net.Uri
import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class WriteCommentReducer : Reducer<UIState, UiChange> {

    /**
     * Both casts are unchecked, so any other state or change type throws ClassCastException.
     */
    override fun reduce(state: UIState, change: UiChange): WriteCommentState {
        return reduceChange(state = state as WriteCommentState, change = change as WriteCommentChange)
    }

    fun reduceChange(
        state: WriteCommentState,
        change: WriteCommentChange
    ): WriteCommentState = when (change) {
        is WriteCommentChange.BodyChanged -> {
            // Typed text sets shouldUpdateInput to false, unlike the two draft-replacing changes
            // below.
            state.copy(
                shouldUpdateInput = false,
                comment = state.comment.copy(body = change.data),
            )
        }
        // Replaces the draft with an empty one while loading, which drops any body and attachments
        // entered so far.
        WriteCommentChange.DraftLoading -> {
            state.copy(
                shouldUpdateInput = true,
                comment = LocalCommentDraft.EMPTY,
            )
        }
        is WriteCommentChange.DataLoaded -> {
            state.copy(
                shouldUpdateInput = true,
                comment = change.data.run {
                    // Stored images count as already uploaded, so progress and error both start
                    // false.
                    LocalCommentDraft(
                        body = body,
                        isPlainText = isPlainText,
                        images = images.map {
                            CommentAttachment(
                                url = it.url,
                                isProgress = false,
                                isError = false,
                                uploadedFileName = it.uploadedFileName,
                            )
                        },
                        parentId = parentId,
                    )
                },
            )
        }
        is WriteCommentChange.AttachmentsAdded -> {
            // Each picked Uri becomes a pending attachment whose url is the Uri string, the key
            // later results match on. New attachments are appended after existing ones, and
            // duplicates are kept.
            val images = change.data.map {
                CommentAttachment(
                    url = it.toString(),
                    isProgress = true,
                    isError = false,
                    uploadedFileName = "",
                )
            }
            state.copy(
                comment = state.comment.copy(images = state.comment.images + images),
            )
        }
        is WriteCommentChange.AttachmentsLoaded -> {
            // Only attachments whose url parses to a key of the result map change. A failed parse
            // yields null, which never matches a key.
            val images = state.comment.images.map { item: CommentAttachment ->
                var uri: Uri?
                try {
                    uri = Uri.parse(item.url)
                } catch (e: Exception) {
                    uri = null
                }
                if (uri in change.data) {
                    item.copy(
                        isProgress = false,
                        isError = false,
                        url = if ((change.data[uri]?.large?.fileUrl?.length ?: 0) > 0) {
                            change.data[uri]?.large?.fileUrl ?: ""
                        } else if ((change.data[uri]?.small?.fileUrl?.length
                                ?: 0
                                ) > 0
                        ) {
                            change.data[uri]?.small?.fileUrl ?: ""
                        } else {
                            uri.toString()
                        },
                        uploadedFileName = if ((change.data[uri]?.large?.fileName?.length
                                ?: 0
                                ) > 0
                        ) {
                            change.data[uri]?.large?.fileName ?: ""
                        } else if ((change.data[uri]?.small?.fileName?.length
                                ?: 0
                                ) > 0
                        ) {
                            change.data[uri]?.small?.fileName ?: ""
                        } else {
                            ""
                        }
                    )
                } else
                    item

            }
            state.copy(
                comment = state.comment.copy(images = images),
            )
        }
        is WriteCommentChange.AttachmentsLoadingError -> {
            // A failed upload keeps its local url and only sets the error flag, matched the same
            // way as a success.
            val images = state.comment.images.map { item: CommentAttachment ->
                var uri: Uri?
                try {
                    uri = Uri.parse(item.url)
                } catch (e: Exception) {
                    uri = null
                }
                if (uri in change.data) {
                    item.copy(
                        isProgress = false,
                        isError = true,
                    )
                } else {
                    item
                }
            }
            state.copy(
                comment = state.comment.copy(images = images),
            )
        }
        is WriteCommentChange.AttachmentRemoved -> {
            // find returns the first equal element or null. minusElement removes only the first
            // match, so one of two identical attachments stays, and a null result leaves the list
            // unchanged.
            val images =
                state
                    .comment
                    .images
                    .minusElement(state.comment.images.find { it == change.data })
                    .filterNotNull()
            state.copy(
                comment = state.comment.copy(images = images),
            )
        }
        is WriteCommentChange.DataReceived -> {
            // Links the draft to the answered comment through its commentId and keeps the whole
            // item, which the mapper reads the user name from.
            state.copy(
                comment = state.comment.copy(
                    parentId = change.data.commentId,
                ),
                answeringComment = change.data,
            )
        }
    }
}
