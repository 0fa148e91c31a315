/*
 * Filter kinds for user comments, each mapped to an integer code from 0 to 3.
 */
package ru.brilaro.android.data.comment.model

enum class UserCommentsType(val type: Int) {
    ALL(0),
    POSTS(1),
    COMMENTS(2),
    CALL(3)
}
