/*
 * Pairs a comment with its parent comment, and only has_children may be null.
 */
package ru.brilaro.android.data.comment

data class RawUserComment(
    val comment: RawComment,
    val parent_data: RawComment,
    val has_children: Boolean?
)
