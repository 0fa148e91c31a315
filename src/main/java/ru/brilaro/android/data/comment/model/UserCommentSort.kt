/*
 * Sort choices for user comments, each tied to a fixed integer code.
 */
package ru.brilaro.android.data.comment.model

enum class UserCommentSort(val sort: Int) {
    DATE(1),
    RATING(2)
}
