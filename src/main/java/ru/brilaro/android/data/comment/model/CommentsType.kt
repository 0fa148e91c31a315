/*
 * Names comment list types by string code, and authors is the only type.
 */
package ru.brilaro.android.data.comment.model

@Suppress("MagicNumber")
enum class CommentsType(val code: String) {
    AUTHORS("authors"),
}
