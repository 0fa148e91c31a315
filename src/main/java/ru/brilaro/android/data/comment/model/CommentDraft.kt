/*
 * Holds an unsent comment's body, plain-text flag, attachments and parent id.
 */
package ru.brilaro.android.data.comment.model

data class CommentDraft(
    val body: String,
    val isPlainText: Boolean,
    val images: List<CommentDraftAttachment>,
    val parentId: Int,
) {

    companion object {

        /**
         * Sentinel draft with parentId -1 and plain text on.
         */
        val EMPTY = CommentDraft("", true, emptyList(), -1)
    }
}
