/*
 * Parcelable record of one attached image: its url, uploaded file name, and in-progress and error
 * flags.
 */
package ru.brilaro.android.feature.write_comment.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentAttachment(
    val url: String,
    val isProgress: Boolean,
    val isError: Boolean,
    val uploadedFileName: String,
) : Parcelable
