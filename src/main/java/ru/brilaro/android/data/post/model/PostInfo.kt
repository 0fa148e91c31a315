/*
 * Parcelable summary of a post: id, title, url and new-comment count.
 */
package ru.brilaro.android.data.post.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PostInfo(
    val postId: Int,
    val title: String,
    val url: String,
    val newComments: Int
) : Parcelable
