/*
 * Parcelable comment draft holding the body text, a plain-text flag, the attached images and a
 * parent comment id.
 */
package ru.brilaro.android.feature.write_comment.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalCommentDraft(
    val body: String,
    val isPlainText: Boolean,
    val images: List<CommentAttachment>,
    val parentId: Int,
) : Parcelable {
    companion object {
        /**
         * Starting draft with an empty body and no images, marked as plain text, with parentId -1.
         */
        val EMPTY = LocalCommentDraft("", true, emptyList(), -1)
    }
}
